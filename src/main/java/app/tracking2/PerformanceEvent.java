package app.tracking2;

/**
 * The single constant emits a string equal to its own name.
 */
public enum PerformanceEvent implements ServiceDefinitionZ {
    PERFORMANCE_DETAIL("PERFORMANCE_DETAIL");

    private final String value;

    PerformanceEvent(String str) {
        this.value = str;
    }

    @Override // app.tracking2.ServiceDefinitionZ
    public String getValue() {
        return this.value;
    }
}
