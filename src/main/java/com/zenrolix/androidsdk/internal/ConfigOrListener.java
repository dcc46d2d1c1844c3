/*
 * Holds either a media config or a session listener, chosen by the constructor; the other field
 * stays null, and hasConfig() tells which one was given.
 */
package com.zenrolix.androidsdk.internal;

public class ConfigOrListener {
    private final MediaConfig config;
    private final SessionListener listener;

    public ConfigOrListener(MediaConfig config) {
        this.config = config;
        this.listener = null;
    }

    public ConfigOrListener(SessionListener listener) {
        this.config = null;
        this.listener = listener;
    }

    public boolean hasConfig() {
        return config != null;
    }

    public MediaConfig getConfig() {
        return config;
    }
}
