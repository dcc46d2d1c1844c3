/*
 * Marker class with no state whose string form is a fixed name.
 */
package app.telemetry;

public class StartNextSessionEvent {

    @Override
    public String toString() {
        return "StartNextSessionEvent";
    }
}
