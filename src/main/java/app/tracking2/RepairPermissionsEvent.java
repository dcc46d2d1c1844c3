/*
 * Single ValueGroup constant REPAIR_PERMISSIONS; getValue returns the constructor string, which is
 * identical to the constant name.
 */
package app.tracking2;

public enum RepairPermissionsEvent implements ValueGroup {
    REPAIR_PERMISSIONS("REPAIR_PERMISSIONS");

    private final String value;

    RepairPermissionsEvent(String str) {
        this.value = str;
    }

    @Override // app.tracking2.ValueGroup
    public String getValue() {
        return this.value;
    }
}
