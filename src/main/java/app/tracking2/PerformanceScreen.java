/*
 * ChannelKey with one constant that reports a camel-case screen string instead of its constant
 * name.
 */
package app.tracking2;

public enum PerformanceScreen implements ChannelKey {
    RT_PERFORMANCE_SCREEN("BrideTiaPerformanceDetail");

    private final String value;

    PerformanceScreen(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
