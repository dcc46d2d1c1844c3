package com.zenrolix.androidsdk.internal;

/**
 * Callback adapter: accept logs a send failure and apply maps a network state through the logger.
 */
public final class ResultHandler2 implements dh.f_2, dh.e_2 {
    public final ClientLogger logger;

    public ResultHandler2(ClientLogger logger) {
        this.logger = logger;
    }

    @Override
    public void accept(Object value) {
        ClientLogger.logSendFailure(this.logger, (Throwable) value);
    }

    @Override
    public Object apply(Object value) {
        return ClientLogger.handleNetworkState(this.logger, (NetworkMonitor.NetworkState) value);
    }
}
