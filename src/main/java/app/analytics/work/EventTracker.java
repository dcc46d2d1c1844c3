/*
 * Analytics sink contract: call start, then track name and value pairs.
 */
package app.analytics.work;

public interface EventTracker {
    public void start();

    public void track(String name, String value);
}
