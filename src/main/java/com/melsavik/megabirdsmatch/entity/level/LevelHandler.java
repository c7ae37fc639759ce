package com.melsavik.megabirdsmatch.entity.level;

import com.melsavik.megabirdsmatch.util.EngineHolder;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the "bin" asset: its root holds one level element per level, in order, each with 56
 * comma-separated values (8 rows by 7 columns, row by row; -1 is no stone, n a stone with n spins).
 * Each level's values go into EngineHolder.levelLayouts at the index of its number, so index 0
 * holds an empty one.
 */
public class LevelHandler extends DefaultHandler {
    private final StringBuilder text = new StringBuilder();

    @Override
    public void startDocument() {
        // Clearing first makes a second parse replace the layouts rather than append to them.
        EngineHolder.levelLayouts.clear();
        EngineHolder.levelLayouts.add(new String[0]);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Reset at every start tag, so a level's text holds only the characters after its own
        // opening tag.
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Other elements are dropped. A level with no text yields an array holding one empty
        // string, not an empty array.
        if ("level".equals(qName))
            EngineHolder.levelLayouts.add(text.toString().trim().split(","));
    }
}
