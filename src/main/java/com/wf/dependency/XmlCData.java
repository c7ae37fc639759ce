package com.wf.dependency;

/** CDATA of a cleaned page (HtmlCleaner's CData): its text, and the text without the CDATA marks. */
public class XmlCData extends XmlText implements RawTextNode {
    private final String rawText;

    /**
     * text is what getText and toString give; rawText is what getRawText gives.
     */
    public XmlCData(String text, String rawText) {
        super(text);
        this.rawText = rawText;
    }

    @Override
    public String getRawText() {
        return rawText;
    }
}
