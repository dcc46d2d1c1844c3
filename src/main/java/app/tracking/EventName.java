/*
 * Contract for event-name enums: getValue returns the event's label text.
 */
package app.tracking;

public interface EventName {

    String getValue();
}
