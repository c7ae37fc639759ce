/*
 * Reads a JDOM Format through getters. Each call reads the Format as it stands, so later changes
 * to it show through.
 */
package com.wf.dependency;

import org.jdom2.output.EscapeStrategy;
import org.jdom2.output.Format;

/** A JDOM output Format (org.jdom2.output.Format) read under the names Indenter gives its settings. */
public final class Config {
    private final Format format;

    public Config(Format format) {
        this.format = format;
    }

    public String getIndent() {
        return format.getIndent();
    }

    /**
     * Yields the Format's line separator.
     */
    public String getLead() {
        return format.getLineSeparator();
    }

    /**
     * Yields the Format's encoding name.
     */
    public String getTail() {
        return format.getEncoding();
    }

    /**
     * True when the Format leaves out the XML declaration.
     */
    public boolean isRoot() {
        return format.getOmitDeclaration();
    }

    public boolean isMultiline() {
        return format.getOmitEncoding();
    }

    public boolean isWrapping() {
        return format.getExpandEmptyElements();
    }

    public EscapeStrategy getStyle() {
        return format.getEscapeStrategy();
    }

    /**
     * Maps the text mode by ordinal, so Kind's constants must follow Format.TextMode's in order
     * and be at least as many. For example, the first TextMode gives Kind.values()[0].
     */
    public Kind getKind() {
        return Kind.values()[format.getTextMode().ordinal()];
    }

    public boolean isNullable() {
        return format.isSpecifiedAttributesOnly();
    }

    public boolean isFlag() {
        return format.getIgnoreTrAXEscapingPIs();
    }
}
