/*
 * Single-constant ChannelKey whose reported string drops the IS_ prefix that the constant name
 * has.
 */
package app.tracking2;

public enum DeviceOption implements ChannelKey {
    IS_PRIMARY_DEVICE_OPTION_SELECTED("PRIMARY_DEVICE_OPTION_SELECTED");

    private final String value;

    DeviceOption(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
