/*
 * Two ValueGroup constants for the start and the end of an engagement; each string is the constant
 * name with a CHAT_ prefix.
 */
package app.tracking2;

public enum ChatEngagementEvent implements ValueGroup {
    ENGAGEMENT_STARTED("CHAT_ENGAGEMENT_STARTED"),
    ENGAGEMENT_ENDED("CHAT_ENGAGEMENT_ENDED");

    private final String value;

    ChatEngagementEvent(String str) {
        this.value = str;
    }

    @Override // app.tracking2.ValueGroup
    public String getValue() {
        return this.value;
    }
}
