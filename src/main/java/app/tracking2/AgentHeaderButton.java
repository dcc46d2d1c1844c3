/*
 * Names the two header buttons as UiElementId values, and each emitted string matches its constant
 * name exactly.
 */
package app.tracking2;

public enum AgentHeaderButton implements UiElementId {
    MY_AGENT_HEADER_BUTTON("MY_AGENT_HEADER_BUTTON"),
    SETTINGS_HEADER_BUTTON("SETTINGS_HEADER_BUTTON");

    private final String value;

    AgentHeaderButton(String str) {
        this.value = str;
    }

    @Override // app.tracking2.UiElementId
    public String getValue() {
        return this.value;
    }
}
