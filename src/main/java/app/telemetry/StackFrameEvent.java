/*
 * Event describing a stack frame: mid as null, cls and mth as null strings, icm as an empty array,
 * then a raw false, and then the object is closed.
 */
package app.telemetry;

import java.io.IOException;

public class StackFrameEvent extends BaseEvent {

    @Override
    public final void writeTo(ConfigWriter configWriter) throws IOException {
        configWriter.name("mid");
        configWriter.nullValue();
        configWriter.name("cls");
        configWriter.value((String) null);
        configWriter.name("mth");
        configWriter.value((String) null);
        configWriter.name("icm");
        configWriter.beginArray();
        configWriter.endArray();
        // The boolean literal is written straight to the underlying output.
        configWriter.out.write("false");
        // This method never opens the object it closes, so the caller must open it before calling
        // writeTo.
        configWriter.endObject();
    }

    protected StackFrameEvent() {
        super(null, null, null);
    }
}
