package com.wf.dependency;

/** Where an AbstractEventWriter writes a run of content; its caller hands it in. */
public interface EventSink {
    /**
     * The style tells the sink whether the text separates pieces or is content.
     */
    void write(NewLineStyle style, String text);

    void writeRaw(NewLineStyle style, String text);

    void writeEvent(ListElement event);
}
