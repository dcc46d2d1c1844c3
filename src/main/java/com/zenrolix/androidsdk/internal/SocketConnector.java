package com.zenrolix.androidsdk.internal;

import java.net.URISyntaxException;

/**
 * Opens a socket and reports exactly one outcome, either connect or error, after which both
 * listeners are removed.
 */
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
        // An unparseable URL throws SdkException here instead of going to errorCallback; only
        // URISyntaxException from the factory is reported there.
        final String url = buildUrl(urlString);
        final ai.b_2.a_2 options = createOptions();
        ai.n_2 socket;
        try {
            socket = factory.createSocket(url, options);
        } catch (URISyntaxException e) {
            errorCallback.onError(new SdkException(SdkException.ErrorCode.INVALID_URL, "Provided socket URL is invalid"));
            return;
        }
        socket.c("connect", (arg) -> onConnect(socket, successCallback, arg));
        socket.c("connect_error", (arg) -> onConnectError(socket, errorCallback, arg));
        // Connection begins only after both listeners are registered, so no early event is missed.
        ii.a_2.a(new ai.p_2(socket));
    }

    private void onConnect(ai.n_2 socket, SuccessCallback successCallback, Object[] arg) {
        Logger.info("Glia:Kluster", "Successfully connect to channel");
        // Listeners are removed so that later reconnects do not call the callbacks a second time.
        removeListeners(socket);
        successCallback.onSuccess(new EventChannel2(socket));
    }

    private void removeListeners(ai.n_2 socket) {
        socket.a.remove("connect");
        socket.a.remove("connect_error");
    }

    private void onConnectError(ai.n_2 socket, ErrorCallback errorCallback, Object[] arg) {
        Logger.log("Glia:Kluster", "Failed to connect to channel, reason: " + arg[0]);
        removeListeners(socket);
        errorCallback.onError(new SdkException(SdkException.ErrorCode.CONNECTION_ERROR, "Connection error"));
    }

    private ai.b_2.a_2 createOptions() {
        ai.b_2.a_2 options = new ai.b_2.a_2();
        options.s = true;
        options.n = false;
        // The values set here are 15000 ms, two 1000 ms delays, and Integer.MAX_VALUE attempts.
        options.r = 15_000L;
        options.p = 1000L;
        options.q = 1000L;
        options.o = Integer.MAX_VALUE;
        options.k = true;
        options.d = true;
        return options;
    }

    private String buildUrl(String url) {
        final xl.w_2 parsedUrl = xl.w_2.h(url);
        if (parsedUrl == null) {
            throw new SdkException(SdkException.ErrorCode.INVALID_URL, "Provided socket URL is invalid");
        }
        final xl.w_2.a_2 urlBuilder = parsedUrl.f();
        // Adds id=visitor to the query of the given URL.
        urlBuilder.a("id", "visitor");
        return urlBuilder.b().k().toString();
    }
}
