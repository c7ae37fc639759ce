package com.wf.dependency;

import org.jdom2.output.EscapeStrategy;

/** The escape strategy of a Config (JDOM's EscapeStrategy). */
public interface Style extends EscapeStrategy {
}
