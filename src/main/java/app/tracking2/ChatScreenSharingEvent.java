/*
 * Names the three chat screen sharing events as ValueGroup values. getValue adds a CHAT_ prefix,
 * so SCREENSHARING_STARTED reports "CHAT_SCREENSHARING_STARTED".
 */
package app.tracking2;

public enum ChatScreenSharingEvent implements ValueGroup {

    SCREENSHARING_REQUESTED("CHAT_SCREENSHARING_REQUESTED"),
    SCREENSHARING_STARTED("CHAT_SCREENSHARING_STARTED"),
    SCREENSHARING_STOPPED("CHAT_SCREENSHARING_STOPPED");

    private final String value;

    ChatScreenSharingEvent(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
