package com.wf.dependency;

import java.io.File;

import org.htmlcleaner.ConfigFileTagProvider;

/** The tag definitions of a configuration file (HtmlCleaner's ConfigFileTagProvider). */
public class MetaConfigurationToolSax extends ConfigFileTagProvider {
    public MetaConfigurationToolSax(File file) {
        super(file);
    }
}
