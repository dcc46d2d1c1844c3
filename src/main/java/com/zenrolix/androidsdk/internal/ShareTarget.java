package com.zenrolix.androidsdk.internal;

/**
 * Where a visitor medium is shared to (the media type sent with media requests and capabilities).
 */
public enum ShareTarget {
    @com.google.gson.annotations.SerializedName("browser")
    BROWSER;

    /**
     * Gives the lowercase constant name, for example "browser" for BROWSER, which matches the
     * serialized name.
     */
    public String value() {
        return toString().toLowerCase();
    }
}
