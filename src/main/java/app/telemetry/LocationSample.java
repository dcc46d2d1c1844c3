/*
 * Mutable holder of a labelled minimum–maximum range and a duration in milliseconds.
 */
package app.telemetry;

public final class LocationSample
{
    public String label;
    public double minValue;
    public double maxValue;
    public long durationMillis;
}
