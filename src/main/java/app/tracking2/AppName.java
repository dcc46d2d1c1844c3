/*
 * Single-constant ValueSource for the app; getValue returns the string given at construction.
 */
package app.tracking2;

public enum AppName implements ValueSource {
    SAFECO_CONSUMER("LMApp");

    private final String value;

    AppName(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
