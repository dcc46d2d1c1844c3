/*
 * Event carrying a timer name, which writeTo writes as a single timerName pair; the other base
 * fields start as null.
 */
package app.telemetry;

public class TimerEvent extends BaseEvent {
    public String timerName;

    @Override
    public final void writeTo(ConfigWriter configWriter) {
        configWriter.name("timerName");
        configWriter.value(this.timerName);
    }

    protected TimerEvent() {
        super(null, null, null);
    }
}
