/*
 * Parses the asset named "bin" with a SAX parser that sends its events to a new LevelHandler. Any
 * failure is printed and swallowed, so the caller gets no sign that loading failed.
 */
package com.melsavik.megabirdsmatch.entity.level;

import com.melsavik.megabirdsmatch.util.EngineHolder;
import java.io.InputStream;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class LevelLoader {

    public static void loadLevels() {

        SAXParserFactory factory = SAXParserFactory.newInstance();

        try {
            SAXParser parser = factory.newSAXParser();
            // EngineHolder.assetManager must be set before this runs.
            InputStream asset = EngineHolder.assetManager.open("bin");
            parser.parse(asset, new LevelHandler());
            asset.close();
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
