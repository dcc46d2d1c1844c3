/*
 * Identifies two controls as UiElementId keys. getValue prefixes REMOTE_CONFIG_ERROR_, so
 * TRY_AGAIN reports "REMOTE_CONFIG_ERROR_TRY_AGAIN".
 */
package app.tracking2;

public enum GarreVelElement implements UiElementId {

    TRY_AGAIN("REMOTE_CONFIG_ERROR_TRY_AGAIN"),
    CALL_ROADSIDE_ASSISTANCE("REMOTE_CONFIG_ERROR_CALL_ROADSIDE_ASSISTANCE");

    private final String value;

    GarreVelElement(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
