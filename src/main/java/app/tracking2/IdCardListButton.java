/*
 * Three UiElementId constants; LIST_ITEM emits IDCARD_LIST_ITEM, while the two buttons use the
 * IDCARDLIST_ prefix with no inner underscore.
 */
package app.tracking2;

public enum IdCardListButton implements UiElementId {
    LIST_ITEM("IDCARD_LIST_ITEM"),
    BACK_BUTTON("IDCARDLIST_BACK_BUTTON"),
    REFRESH_BUTTON("IDCARDLIST_REFRESH_BUTTON");

    private final String value;

    IdCardListButton(String str) {
        this.value = str;
    }

    @Override // app.tracking2.UiElementId
    public String getValue() {
        return this.value;
    }
}
