package com.wf.dependency;

import java.io.IOException;
import java.io.Writer;

/** Something that writes itself out for a writer. */
public interface Renderable {
    void writeTo(ArgNameTable table, Writer writer) throws IOException;
}
