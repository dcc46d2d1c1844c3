package app.tracking2;

/**
 * The single constant emits a string equal to its own name.
 */
public enum RepairPermissionsEvent implements ServiceDefinitionZ {
    REPAIR_PERMISSIONS("REPAIR_PERMISSIONS");

    private final String value;

    RepairPermissionsEvent(String str) {
        this.value = str;
    }

    @Override // app.tracking2.ServiceDefinitionZ
    public String getValue() {
        return this.value;
    }
}
