/*
 * Single-constant ValueGroup; getValue on APP_OPEN returns the same text as the constant name.
 */
package app.tracking2;

public enum AppOpenEvent implements ValueGroup {
    APP_OPEN("APP_OPEN");

    private final String value;

    AppOpenEvent(String str) {
        this.value = str;
    }

    @Override // app.tracking2.ValueGroup
    public String getValue() {
        return this.value;
    }
}
