/*
 * Orders DependencyNodes by compareTo on their getKey values; any other argument type throws
 * ClassCastException.
 */
package com.wf.dependency;

import java.util.Comparator;

/** Orders DependencyNodes by their prefix. */
final class NodeComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        return ((DependencyNode) a).getKey().compareTo(((DependencyNode) b).getKey());
    }
}
