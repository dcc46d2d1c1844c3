/*
 * ValueGroup of driver states, where getValue returns the string stored at construction for
 * tracking code to report.
 */
package app.tracking2;

public enum DriverStatus implements ValueGroup {
    COMPLETED_DRIVER("COMPLETED_DRIVER"),
    INACTIVE_REGISTRATION_DRIVER("INACTIVE_REGISTRATION_DRIVER"),
    INACTIVE_DRIVER("INACTIVE_DRIVER"),
    ACTIVE_DRIVER("ACTIVE_DRIVER"),
    /**
     * This constant's reported string differs from its name, so compare against getValue(), not
     * name().
     */
    INACTIVE_INSUFFICIENT_DATA("INACTIVE_INSUFICCIENT_DATA"),
    INACTIVE_INCOMPATIBLE_PHONE("INACTIVE_INCOMPATIBLE_PHONE");

    private final String value;

    DriverStatus(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
