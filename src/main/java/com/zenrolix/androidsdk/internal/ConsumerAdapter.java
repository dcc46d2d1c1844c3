/*
 * RxJava consumer that routes each item to a ClientLogger handler chosen by kind. Kind 0 casts the
 * item to an app state; any other kind casts it to a list of logs to send. A mismatched item fails
 * the cast.
 */
package com.zenrolix.androidsdk.internal;

import java.util.List;

import org.json.JSONException;

public final class ConsumerAdapter implements io.reactivex.rxjava3.functions.Consumer {
    public final int kind;
    public final ClientLogger logger;

    public ConsumerAdapter(ClientLogger clientLogger, int kind) {
        this.kind = kind;
        this.logger = clientLogger;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        switch(this.kind) {
            case 0:
                ClientLogger.handleAppStateFor(this.logger, (AppLifecycle.AppState) obj);
                return;
            default:
                ClientLogger.sendLogsFor(this.logger, (List) obj);
        }
    }
}
