/*
 * Stateless class whose toString returns a fixed JSON-like description.
 */
package app.telemetry;

public class TimerCall {
    @Override
    public String toString() {
        return "TimerCall{\"name\":\"null\",\"stop\":false}";
    }
}
