/*
 * Single UiElementId constant; START_BUTTON emits CHAT_START_BUTTON, adding a CHAT_ prefix to the
 * name.
 */
package app.tracking2;

public enum ChatStartButton implements UiElementId {
    START_BUTTON("CHAT_START_BUTTON");

    private final String value;

    ChatStartButton(String str) {
        this.value = str;
    }

    @Override // app.tracking2.UiElementId
    public String getValue() {
        return this.value;
    }
}
