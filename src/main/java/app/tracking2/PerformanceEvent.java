/*
 * Single ValueGroup constant PERFORMANCE_DETAIL whose getValue returns a string identical to the
 * constant name.
 */
package app.tracking2;

public enum PerformanceEvent implements ValueGroup {
    PERFORMANCE_DETAIL("PERFORMANCE_DETAIL");

    private final String value;

    PerformanceEvent(String str) {
        this.value = str;
    }

    @Override // app.tracking2.ValueGroup
    public String getValue() {
        return this.value;
    }
}
