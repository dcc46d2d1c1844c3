/*
 * Event for a session frame that writes event, frame name and frame UUID keys, with every base
 * field set to null.
 */
package app.telemetry;

public class SessionFrameEvent extends BaseEvent {

    /**
     * Writes three string fields, each with a null value.
     */
    @Override
    public final void writeTo(ConfigWriter configWriter) {
        configWriter.name("event");
        configWriter.value((String) null);
        configWriter.name("sessionFrameName");
        configWriter.value((String) null);
        configWriter.name("sessionFrameUuid");
        configWriter.value((String) null);
    }

    /**
     * Protected, so only subclasses or same-package code can construct it.
     */
    protected SessionFrameEvent() {
        super(null, null, null);
    }
}
