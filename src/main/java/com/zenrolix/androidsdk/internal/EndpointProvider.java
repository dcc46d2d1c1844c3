/*
 * Builds the SDK's service URLs and ICE server list from a domain that subclasses supply. When the
 * chat.baseUrl system property is set, it replaces every HTTP URL and the websocket base. The ICE
 * list combines subclass extras with built-in TURN entries on port 443, over both UDP and TCP.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaConfig;

public abstract class EndpointProvider {
    private final GliaConfig config;

    public EndpointProvider(GliaConfig config) {
        this.config = config;
    }

    // The system property chat.baseUrl, when set, points the SDK's services at another server (the chat server stand-in).
    public String getApiUrl() {
        return System.getProperty("chat.baseUrl", "https://api." + getDomain());
    }

    public abstract String getDomain();

    public GliaConfig getConfig() {
        return config;
    }

    public String getClientLoggerUrl() {
        return System.getProperty("chat.baseUrl", "https://client-logger." + getDomain());
    }

    public String getOmnibrowseUrl() {
        return System.getProperty("chat.baseUrl", "https://omnibrowse." + getDomain());
    }

    public String getWebSocketUrl() {
        String base = System.getProperty("chat.baseUrl");
        return base != null ? base.replaceFirst("^http", "ws") + "/notifications/websocket" : "wss://pubsub." + getDomain() + "/notifications/websocket";
    }

    /**
     * Empty by default; subclasses override this to add servers to the ICE list.
     */
    public String[] getExtraIceServers() {
        return new String[0];
    }

    public String getStunUrl() {
        return "stun:stun.l.google.com:19302";
    }

    /**
     * Example: the domain example.com gives turn:turn.example.com:443?transport=udp as the first
     * default entry.
     */
    public String[] getIceServers() {
        String domain = getDomain();
        String[] defaultServers = new String[]{
                "turn:turn." + domain + ":443?transport=udp",
                "turn:turn." + domain + ":443?transport=tcp",
                "turn:turn2." + domain + ":443?transport=udp",
                "turn:turn2." + domain + ":443?transport=tcp",
                "turn:turn3." + domain + ":443?transport=udp",
                "turn:turn3." + domain + ":443?transport=tcp",
                "turn:turn3." + domain + ":443?transport=tcp",
        };

        return ArrayUtils.concatArrays(getExtraIceServers(), defaultServers);
    }
}
