/*
 * Binds a ClientLogger to two Rx callbacks. accept logs a send failure for a Throwable. apply maps
 * a NetworkState to the logger's timer for that network.
 */
package com.zenrolix.androidsdk.internal;

public final class ResultHandler2 implements io.reactivex.rxjava3.functions.Function, io.reactivex.rxjava3.functions.Consumer {
    public final ClientLogger logger;

    public ResultHandler2(ClientLogger logger) {
        this.logger = logger;
    }

    @Override
    public void accept(Object value) {
        ClientLogger.logSendFailureFor(this.logger, (Throwable) value);
    }

    @Override
    public Object apply(Object value) {
        return ClientLogger.timerForNetworkFor(this.logger, (NetworkMonitor.NetworkState) value);
    }
}
