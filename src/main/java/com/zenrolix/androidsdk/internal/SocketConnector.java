/*
 * Opens a Socket.IO connection for the visitor. The URL gains an id=visitor query parameter, the
 * socket is created with fixed options, and the first connect or connect_error event decides the
 * outcome. On connect, the listeners are removed and the socket is wrapped in an EventChannel2 for
 * the success callback. On connect_error, the listeners are removed and a CONNECTION_ERROR goes to
 * the error callback. A URL the factory rejects reports INVALID_URL through the callback, while
 * one OkHttp cannot parse throws SdkException from the call itself.
 */
package com.zenrolix.androidsdk.internal;

import java.net.URISyntaxException;

public class SocketConnector {

    public interface SuccessCallback {
        void onSuccess(EventChannel2 channel);
    }

    public interface ErrorCallback {
        void onError(SdkException exception);
    }

    public void connect(String url,
                        SuccessCallback successCallback,
                        ErrorCallback errorCallback) {
        connectWith(new SocketClientFactory(), url, successCallback, errorCallback);
    }

    public void connectWith(SocketClientFactory factory,
                            String urlString,
                            SuccessCallback successCallback,
                            ErrorCallback errorCallback) {
        // Runs before the socket is created, so an unparsable URL throws instead of reaching
        // errorCallback.
        final String url = buildUrl(urlString);
        final io.socket.client.IO.Options options = createOptions();
        io.socket.client.Socket socket;
        try {
            socket = factory.createSocket(url, options);
        } catch (URISyntaxException e) {
            errorCallback.onError(new SdkException(SdkException.ErrorCode.INVALID_URL, "Provided socket URL is invalid"));
            return;
        }
        // Listeners are registered before connect, so the first outcome event is not missed.
        socket.on("connect", (arg) -> onConnect(socket, successCallback, arg));
        socket.on("connect_error", (arg) -> onConnectError(socket, errorCallback, arg));
        socket.connect();
    }

    private void onConnect(io.socket.client.Socket socket, SuccessCallback successCallback, Object[] arg) {
        Log2.info("Glia:Kluster", "Successfully connect to channel");
        // Dropping both listeners means at most one of the two callbacks runs for this socket.
        removeListeners(socket);
        successCallback.onSuccess(new EventChannel2(socket));
    }

    private void removeListeners(io.socket.client.Socket socket) {
        socket.off("connect");
        socket.off("connect_error");
    }

    private void onConnectError(io.socket.client.Socket socket, ErrorCallback errorCallback, Object[] arg) {
        // Reads the first event argument as the reason; the callback receives only a generic
        // connection error.
        Log2.log("Glia:Kluster", "Failed to connect to channel, reason: " + arg[0]);
        removeListeners(socket);
        errorCallback.onError(new SdkException(SdkException.ErrorCode.CONNECTION_ERROR, "Connection error"));
    }

    private io.socket.client.IO.Options createOptions() {
        io.socket.client.IO.Options options = new io.socket.client.IO.Options();
        // forceNew gives each call its own connection, and with reconnection off a failure is
        // reported once through connect_error rather than retried. The timeout is 15,000 ms, or 15
        // seconds.
        options.forceNew = true;
        options.reconnection = false;
        options.timeout = 15_000L;
        options.reconnectionDelay = 1000L;
        options.reconnectionDelayMax = 1000L;
        options.reconnectionAttempts = Integer.MAX_VALUE;
        options.upgrade = true;
        options.secure = true;
        return options;
    }

    private String buildUrl(String url) {
        final okhttp3.HttpUrl parsedUrl = okhttp3.HttpUrl.parse(url);
        // HttpUrl.parse returns null for anything other than a well-formed http or https URL, so
        // any other scheme fails here.
        if (parsedUrl == null) {
            throw new SdkException(SdkException.ErrorCode.INVALID_URL, "Provided socket URL is invalid");
        }
        final okhttp3.HttpUrl.Builder urlBuilder = parsedUrl.newBuilder();
        // Example: a URL with path /socket and no query gains ?id=visitor; an existing query keeps
        // its parameters and gains id=visitor.
        urlBuilder.addQueryParameter("id", "visitor");
        return urlBuilder.build().url().toString();
    }
}
