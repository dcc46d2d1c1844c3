/*
 * Identifies tutorial paging, permission and continue buttons as UiElementId keys. Each getValue
 * string equals its constant name, so only the two paging keys start with TUTORIAL_.
 */
package app.tracking2;

public enum TutorialElement implements UiElementId {

    TUTORIAL_NEXT_PAGE_BUTTON("TUTORIAL_NEXT_PAGE_BUTTON"),
    TUTORIAL_PREV_PAGE_BUTTON("TUTORIAL_PREV_PAGE_BUTTON"),
    GIVE_PERMISSION_BUTTON("GIVE_PERMISSION_BUTTON"),
    CONTINUE_BUTTON("CONTINUE_BUTTON"),
    CONTINUE_TO_BRIDETIA_BUTTON("CONTINUE_TO_BRIDETIA_BUTTON"),
    GO_TO_MY_ACCOUNT_BUTTON("GO_TO_MY_ACCOUNT_BUTTON");

    private final String value;

    TutorialElement(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
