package app.tracking2;

/**
 * Elements of the RT scoring info modal; like the other RT screens it reports BACK_BUTTON
 * unprefixed.
 */
public enum ServiceDefinitionH implements UiElementId {
    BACK_BUTTON("BACK_BUTTON");

    private final String value;

    ServiceDefinitionH(String str) {
        this.value = str;
    }

    @Override // app.tracking2.UiElementId
    public String getValue() {
        return this.value;
    }
}
