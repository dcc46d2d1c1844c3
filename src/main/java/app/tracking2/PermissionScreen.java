/*
 * Single ChannelKey constant; RT_PERMISSION_SCREEN emits PermissionScreen, dropping the RT prefix
 * and using mixed case.
 */
package app.tracking2;

public enum PermissionScreen implements ChannelKey {
    RT_PERMISSION_SCREEN("PermissionScreen");

    private final String value;

    PermissionScreen(String str) {
        this.value = str;
    }

    @Override // app.tracking2.ChannelKey
    public String getValue() {
        return this.value;
    }
}
