package app.telemetry;

public class SessionFrameEvent extends BaseEvent {

    /**
     * Writes two string fields, then stops with an exception before any value for the third name.
     */
    @Override
    public final void writeTo(ConfigWriter configWriter) {
        configWriter.name("event");
        configWriter.value((String) null);
        configWriter.name("sessionFrameName");
        configWriter.value((String) null);
        configWriter.name("sessionFrameUuid");
        throw null;
    }

    protected SessionFrameEvent() {
        super(null, null, null);
    }
}
