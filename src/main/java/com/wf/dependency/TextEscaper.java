package com.wf.dependency;

/** NamespaceUtil under the name XmlDocumentBuilder gives it. */
final class TextEscaper extends NamespaceUtil {
}
