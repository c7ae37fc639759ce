/*
 * Extends ParserSettings with setters under their own names. Each setter passes its value straight
 * to one inherited HtmlCleaner property setter and does nothing else, so the property a setter
 * changes is the one its body calls, not the one its name suggests.
 */
package com.wf.dependency;

import org.htmlcleaner.audit.HtmlModificationListener;

/**
 * XmlTool's settings: HtmlCleaner's CleanerProperties under the names XmlToolMain gives them,
 * each handed on to the property that its option sets, in the order XmlToolMain reads them.
 */
public class Configuration extends ParserSettings {
    /**
     * The listener is added, not swapped in, so each call registers one more listener.
     */
    public void setDebugListener(HtmlModificationListener listener) {
        addHtmlModificationListener(listener);
    }

    public void setCompact(boolean value) {
        setOmitUnknownTags(value);
    }

    /**
     * This and setCompact both bear on unknown tags: omitting drops them, while treating them as
     * content keeps them as text.
     */
    public void setQuoteAttributes(boolean value) {
        setTreatUnknownTagsAsContent(value);
    }

    public void setEscape(boolean value) {
        setOmitDeprecatedTags(value);
    }

    /**
     * Like setEscape, this bears on deprecated tags, here keeping them as text.
     */
    public void setIncludeDeclaration(boolean value) {
        setTreatDeprecatedTagsAsContent(value);
    }

    public void setDebug(boolean value) {
        setAdvancedXmlEscape(value);
    }

    public void setLineInformation(boolean value) {
        setUseCdataForScriptAndStyle(value);
    }

    public void setNamespaceAware(boolean value) {
        setTranslateSpecialEntities(value);
    }

    public void setValidation(boolean value) {
        setRecognizeUnicodeChars(value);
    }

    public void setAsync(boolean value) {
        setOmitComments(value);
    }

    public void setIndent(boolean value) {
        setOmitXmlDeclaration(value);
    }

    public void setComments(boolean value) {
        setOmitDoctypeDeclaration(value);
    }

    public void setCoalescing(boolean value) {
        setOmitHtmlEnvelope(value);
    }

    public void setTrim(boolean value) {
        setUseEmptyElementTags(value);
    }

    public void setExpandEntities(boolean value) {
        setAllowMultiWordAttributes(value);
    }

    public void setXIncludeAware(boolean value) {
        setAllowHtmlInsideAttributes(value);
    }

    public void setSortAttributes(boolean value) {
        setIgnoreQuestAndExclam(value);
    }

    public void setVerbose(boolean value) {
        setNamespacesAware(value);
    }

    /**
     * The string that replaces hyphen runs inside comments, since XML does not allow "--" there.
     */
    public void setLog(String value) {
        setHyphenReplacementInComment(value);
    }

    /**
     * Takes a comma-separated list of tag names whose elements the cleaner removes.
     */
    public void setStdOut(String value) {
        setPruneTags(value);
    }

    public void setXsltUrl(String value) {
        setBooleanAttributeValues(value);
    }
}
