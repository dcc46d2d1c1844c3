/*
 * Two ChannelKey constants; getValue adds a CHAT_ prefix, so ENGAGEMENT yields CHAT_ENGAGEMENT and
 * SCREENSHARING yields CHAT_SCREENSHARING.
 */
package app.tracking2;

public enum ChatChannel implements ChannelKey {
    ENGAGEMENT("CHAT_ENGAGEMENT"),
    SCREENSHARING("CHAT_SCREENSHARING");

    private final String value;

    ChatChannel(String str) {
        this.value = str;
    }

    @Override // app.tracking2.ChannelKey
    public String getValue() {
        return this.value;
    }
}
