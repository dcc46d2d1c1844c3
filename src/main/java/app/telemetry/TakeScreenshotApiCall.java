/*
 * A marker object with no fields whose string form is a fixed label.
 */
package app.telemetry;

public class TakeScreenshotApiCall {
    @Override
    public String toString() {
        return "TakeScreenshotApiCall{}";
    }
}
