package com.wf.dependency;

/** A token of a page that is not a node of its tree, such as its MarkupNode (doctype). */
public abstract class BaseNode {
}
