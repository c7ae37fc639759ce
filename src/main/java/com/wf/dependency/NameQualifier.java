package com.wf.dependency;

/** The full name of something defined in a protobuf file, in its message type or its package. */
final class NameQualifier {
    static String qualify(SchemaSet set, SchemaType scope, String name) {
        // Nested: type a.B with name C gives a.B.C; otherwise package a gives a.C, and no package
        // gives C.
        if (scope != null) {
            return scope.getFullName() + '.' + name;
        }
        return set.getPackage().length() > 0 ? set.getPackage() + '.' + name : name;
    }
}
