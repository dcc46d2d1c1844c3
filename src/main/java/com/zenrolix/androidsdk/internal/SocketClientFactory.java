package com.zenrolix.androidsdk.internal;

import java.net.URISyntaxException;

/**
 * Creates the Socket.IO client of the engagement ("Kluster") channel.
 */
public class SocketClientFactory {

    public io.socket.client.Socket createSocket(String url, io.socket.client.IO.Options options) throws URISyntaxException {
        return io.socket.client.IO.socket(url, options);
    }
}
