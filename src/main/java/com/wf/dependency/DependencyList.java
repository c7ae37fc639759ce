/*
 * Keeps a stack of node sets for walking a dependency graph. Each level holds all nodes collected
 * so far and, separately, the nodes first added at that level. A level's full array keeps its
 * current node at index 0 and the rest ordered by NODE_ORDER, so lookups binary-search from index
 * 1. addDependencies and addDependent build the next level from the top one by copy-on-write
 * inserts and push it, pop drops it, and the query methods read only the top level.
 */
package com.wf.dependency;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import org.jdom2.internal.ArrayCopy;

public final class DependencyList implements Iterable {

    private static final Comparator NODE_ORDER;
    private static final Iterable EMPTY_ITERABLE;
    private static final DependencyNode DEFAULT_NODES[] = {
        DependencyNode.NONE, DependencyNode.ROOT
    };
    private static final DependencyNode EMPTY_NODES[] = new DependencyNode[0];
    /**
     * levels[d] is the full node array at depth d; pushing a level never writes into a lower
     * level's array, though an unchanged array may be shared between levels.
     */
    private DependencyNode levels[][];
    /**
     * sortedLevels[d] holds only the nodes added when level d was pushed, in NODE_ORDER; level 0
     * uses the constructor's array here too.
     */
    private DependencyNode sortedLevels[][];
    /**
     * Index of the top level; 0 is the base level, which pop never removes.
     */
    private int depth;

    // Returns the index of node, or -(insertion point) - 1 when it is absent.
    private static final int binarySearch(DependencyNode nodes[], int low, int end, DependencyNode node)
    {
        for(int high = end - 1; low <= high;)
        {
            // + binds tighter than >>>, so this is (low + high) >>> 1; the unsigned shift keeps
            // the midpoint right even if the sum overflows int.
            int mid = low + high >>> 1;
            // Identity is checked before the comparator; an equal-comparing but different instance
            // also returns its index, so callers test identity themselves.
            if(nodes[mid] == node)
                return mid;
            int cmp = NODE_ORDER.compare(nodes[mid], node);
            if(cmp < 0)
                low = mid + 1;
            else
            if(cmp > 0)
                high = mid - 1;
            else
                return mid;
        }

        return -low - 1;
    }

    public DependencyList(DependencyNode nodes[])
    {
        levels = new DependencyNode[10][];
        sortedLevels = new DependencyNode[10][];
        depth = -1;
        depth++;
        // The caller's array is stored without a copy as both the full and the added set of level
        // 0; it must be non-empty because index 0 is read as the current node.
        sortedLevels[depth] = nodes;
        levels[depth] = sortedLevels[depth];
    }

    public DependencyList()
    {
        // The default base level has NONE as its current node, followed by ROOT.
        this(DEFAULT_NODES);
    }

    private final void pushLevel(DependencyNode node, DependencyNode nodes[], List list)
    {
        depth++;
        if(depth >= levels.length)
        {
            levels = ArrayCopy.copyOf(levels, levels.length * 2);
            // levels already has its doubled length here, so both arrays stay the same size.
            sortedLevels = ArrayCopy.copyOf(sortedLevels, levels.length);
        }
        if(list.isEmpty())
        {
            sortedLevels[depth] = EMPTY_NODES;
        } else
        {
            sortedLevels[depth] = (DependencyNode[])list.toArray(new DependencyNode[list.size()]);
            // When node itself was newly added it is first in the list, because callers insert it
            // first; it stays at index 0 and only the rest is sorted, matching the full array's
            // layout.
            if(sortedLevels[depth][0] == node)
                Arrays.sort(sortedLevels[depth], 1, sortedLevels[depth].length, NODE_ORDER);
            else
                Arrays.sort(sortedLevels[depth], NODE_ORDER);
        }
        if(node != nodes[0])
        {
            // Move the previous head into its sorted place and put node first.
            if(list.isEmpty())
                nodes = ArrayCopy.copyOf(nodes, nodes.length);
            DependencyNode first = nodes[0];
            // first is absent from the sorted tail, so binarySearch gives -p-1 and j = p-1; e.g.
            // [H, A, C, E] with H between C and E gives p = 3, j = 2 and [A, C, H, E], then moving
            // C up gives [C, A, H, E].
            int i = -binarySearch(nodes, 1, nodes.length, first);
            int j = i - 1 - 1;
            System.arraycopy(nodes, 1, nodes, 0, j);
            nodes[j] = first;
            i = binarySearch(nodes, 0, nodes.length, node);
            System.arraycopy(nodes, 0, nodes, 1, i);
            nodes[0] = node;
        }
        levels[depth] = nodes;
    }

    /**
     * Never writes the input array; any change goes into a new copy, and node is appended to list
     * only when the array changes.
     */
    private static final DependencyNode[] insertNode(List list, DependencyNode node, DependencyNode nodes[])
    {
        if(node == nodes[0])
            return nodes;
        // A different node with the head's key replaces the head instead of being stored a second
        // time.
        if(node.getKey().equals(nodes[0].getKey()))
        {
            list.add(node);
            nodes = ArrayCopy.copyOf(nodes, nodes.length);
            nodes[0] = node;
            return nodes;
        }
        int i = binarySearch(nodes, 1, nodes.length, node);
        if(i >= 0 && node == nodes[i])
            return nodes;
        list.add(node);
        // A found index here means an equal-comparing but different instance, which replaces the
        // old one; otherwise the copy grows by one at the insertion point.
        if(i >= 0)
        {
            nodes = ArrayCopy.copyOf(nodes, nodes.length);
            nodes[i] = node;
            return nodes;
        } else
        {
            nodes = ArrayCopy.copyOf(nodes, nodes.length + 1);
            i = -i - 1;
            // E.g. i = -3 gives insertion point 2; in a length-5 copy, elements 2..3 move to 3..4.
            System.arraycopy(nodes, i, nodes, i + 1, ((nodes.length - i) - 1));
            nodes[i] = node;
            return nodes;
        }
    }

    public void addDependencies(DependencySource source)
    {
        ArrayList added = new ArrayList(8);
        DependencyNode node = source.getNode();
        DependencyNode nodes[] = levels[depth];
        // The source node is inserted first so that, when it is new, it heads the added list.
        nodes = insertNode(added, node, nodes);
        if(source.hasDependencies())
        {
            List dependencies = source.getDependencies();
            for(Iterator iterator = dependencies.iterator(); iterator.hasNext();)
            {
                DependencyNode dependency = (DependencyNode)iterator.next();
                if(dependency != node)
                    nodes = insertNode(added, dependency, nodes);
            }
        }
        if(source.hasEdges())
        {
            List edges = source.getEdges();
            for(Iterator iterator = edges.iterator(); iterator.hasNext();)
            {
                DependencyEdge edge = (DependencyEdge)iterator.next();
                DependencyNode target = edge.getNode();
                // NONE targets and the node itself are skipped.
                if(target != DependencyNode.NONE && target != node)
                    nodes = insertNode(added, target, nodes);
            }
        }
        pushLevel(node, nodes, added);
    }

    public void addDependent(DependencyEdge edge)
    {
        List list = new ArrayList(1);
        DependencyNode node = edge.getNode();
        DependencyNode nodes[] = levels[depth];
        nodes = insertNode(list, node, nodes);
        // The pushed level adds at most the edge's node, which becomes the new current node.
        pushLevel(node, nodes, list);
    }

    public void pop()
    {
        // Popped slots are cleared so the arrays they held are no longer referenced by this list.
        if(depth <= 0)
        {
            throw new IllegalStateException(DependencyText.decodeString(""));
        } else
        {
            levels[depth] = null;
            sortedLevels[depth] = null;
            depth--;
            return;
        }
    }

    public boolean contains(DependencyNode node)
    {
        // Only the exact instance counts; an equal-comparing other node in the top level gives
        // false.
        if(node == levels[depth][0])
            return true;
        int i = binarySearch(levels[depth], 1, levels[depth].length, node);
        if(i >= 0)
            return node == levels[depth][i];
        else
            return false;
    }

    public Iterable dependencies()
    {
        // Covers only nodes added at the top level; the shared empty iterable stands in when none
        // were added.
        return sortedLevels[depth].length != 0 ? new NodeIterable(sortedLevels[depth], true) : EMPTY_ITERABLE;
    }

    public DependencyNode[] toArray()
    {
        DependencyNode nodes[] = levels[depth];
        // A copy is returned because the top array may be shared with other levels and must not be
        // reordered by callers.
        return ArrayCopy.copyOf(nodes, levels[depth].length);
    }

    @Override
    public Iterator iterator()
    {
        DependencyNode nodes[] = levels[depth];
        return new NodeIterator(nodes);
    }

    public Iterable dependents()
    {
        return sortedLevels[depth].length != 0 ? new NodeIterable(sortedLevels[depth], false) : EMPTY_ITERABLE;
    }

    static 
    {
        NODE_ORDER = new NodeComparator();
        EMPTY_ITERABLE = new EmptyIterable(null);
    }
}
