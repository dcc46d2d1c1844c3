/*
 * Two ChannelKey constants: CAROUSEL emits its upper-case name, while HOME_SCREEN emits the
 * mixed-case HomeScreen.
 */
package app.tracking2;

public enum HomeScreen implements ChannelKey {
    CAROUSEL("CAROUSEL"),
    HOME_SCREEN("HomeScreen");

    private final String value;

    HomeScreen(String str) {
        this.value = str;
    }

    @Override // app.tracking2.ChannelKey
    public String getValue() {
        return this.value;
    }
}
