/*
 * Event that carries a named metric with a long value; its type tag is fixed at construction, and
 * writeTo emits both fields as name/value pairs.
 */
package app.telemetry;

import java.io.IOException;

public class CustomMetricEvent extends BaseEvent {
    public String metricName;
    public long value;

    public CustomMetricEvent(String str, long j, EventInfo eventInfo) {
        super("custom-metric-event", eventInfo, null);
        this.metricName = str;
        this.value = j;
    }

    @Override
    public final void writeTo(ConfigWriter configWriter) throws IOException {
        configWriter.name("metricName");
        configWriter.value(this.metricName);
        // The value is written under the key val, not under its field name.
        configWriter.name("val");
        configWriter.value(this.value);
    }
}
