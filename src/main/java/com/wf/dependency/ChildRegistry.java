package com.wf.dependency;

import java.util.Map;

/** Reaches the enum values a SchemaSet keeps by enum and number. */
final class ChildRegistry {
    static Map<ChildKey, ChildDefinition> childMap(SchemaSet set) {
        // This is the live map, so changes made through it go into the set.
        return set.children;
    }
}
