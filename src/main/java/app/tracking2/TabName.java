/*
 * UiElementId for app tabs; each reports a TAB_-prefixed string, and MY_AGENT is written as
 * MYAGENT in its value.
 */
package app.tracking2;

public enum TabName implements UiElementId{
    HOME("TAB_HOME"),
    POLICY("TAB_POLICY"),
    BILLING("TAB_BILLING"),
    CLAIMS("TAB_CLAIMS"),
    MY_AGENT("TAB_MYAGENT"),
    BRIDETIA("TAB_BRIDETIA");

    private final String value;

    TabName(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
