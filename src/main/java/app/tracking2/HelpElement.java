/*
 * Gives two help controls UiElementId keys whose getValue strings equal their constant names.
 */
package app.tracking2;

public enum HelpElement implements UiElementId {

    OK_GOT_IT_BUTTON("OK_GOT_IT_BUTTON"),
    NEED_HELP_LINK("NEED_HELP_LINK");

    private final String value;

    HelpElement(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
