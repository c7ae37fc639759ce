package com.wf.dependency;

import org.htmlcleaner.CleanerProperties;

/** HtmlCleaner's CleanerProperties, as the tree builders ask them. */
public class ParserSettings extends CleanerProperties {
    /**
     * CDATA is allowed only when script and style are set to be kept as CDATA.
     */
    public boolean isCdataAllowed() {
        return isUseCdataForScriptAndStyle();
    }
}
