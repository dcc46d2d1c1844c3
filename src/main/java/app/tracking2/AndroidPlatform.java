/*
 * Single-constant ChannelKey whose getValue always returns the string ANDROID.
 */
package app.tracking2;

public enum AndroidPlatform implements ChannelKey {
    ANDROID("ANDROID");

    private final String value;

    AndroidPlatform(String str) {
        this.value = str;
    }

    @Override // app.tracking2.ChannelKey
    public String getValue() {
        return this.value;
    }
}
