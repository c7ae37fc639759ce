package com.wf.dependency;

import org.htmlcleaner.TagNode;

/** The root of a page cleaned by XmlTool: a PathNode that the writers write and paths search. */
public class Node extends PathNode {
    public Node(TagNode tag) {
        super(tag);
    }

    /** What the path selects below this node: values as they are, tags as Nodes. */
    public Object[] getDecendants(String path) throws ParseException {
        // A path that can't be read throws ParseException.
        Object[] found = new PathExpression(path).select(this);
        for (int i = 0; i < found.length; i++) {
            // Tags found come back as Node so a path can be run from them too; text and attribute
            // values stay as they are.
            if (found[i] instanceof PathNode) {
                found[i] = new Node(((PathNode) found[i]).tag);
            }
        }
        return found;
    }
}
