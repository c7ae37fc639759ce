package com.wf.dependency;

import org.jdom2.Document;

/** A JDOM document (org.jdom2.Document) under the name the package gives it. */
public class ByteStringView extends Document {
    public ByteStringView(DependencyProvider root) {
        super(root);
    }
}
