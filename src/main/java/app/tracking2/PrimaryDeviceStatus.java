/*
 * Reports whether the device is primary as one of two ValueGroup values, with getValue equal to
 * the constant name.
 */
package app.tracking2;

public enum PrimaryDeviceStatus implements ValueGroup {
    IS_PRIMARY_DEVICE("IS_PRIMARY_DEVICE"),
    IS_NOT_PRIMARY_DEVICE("IS_NOT_PRIMARY_DEVICE");

    private final String value;

    PrimaryDeviceStatus(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
