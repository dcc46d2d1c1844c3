/*
 * Identifies the three claims buttons as UiElementId keys. getValue returns the stored string
 * rather than the constant name, for example "CLAIMS_FILEACLAIM_BUTTON" for FILE_A_CLAIM_BUTTON.
 */
package app.tracking2;

public enum ClaimsElement implements UiElementId {

    FILE_A_CLAIM_BUTTON("CLAIMS_FILEACLAIM_BUTTON"),
    SHOULD_I_FILE_BUTTON("CLAIMS_SHOULDIFILE_BUTTON"),
    MANAGE_MY_CLAIM_BUTTON("CLAIMS_MANAGMYCLAIM_BUTTON");

    private final String value;

    ClaimsElement(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
