package com.zenrolix.androidsdk.internal.engagement;

import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * The id picks how the wrapped call is turned into emissions for one subscriber.
 */
public final class SubscriberAction implements io.reactivex.rxjava3.core.SingleOnSubscribe {
    // Selects which of the grouped subscriptions this instance performs
    public final int id;
    public final retrofit2.Call call;

    public SubscriberAction(retrofit2.Call call, int i) {
        this.id = i;
        this.call = call;
    }

    @Override // io.reactivex.rxjava3.core.SingleOnSubscribe
    public final void b(SingleEmitter emitter) {
        // Id 0 emits the call result. Any other id emits the call body.
        switch (this.id) {
            case 0:
                EngagementRepository.emitCallResult(this.call, emitter);
                return;
            default:
                EngagementRepository.emitCallBody(this.call, emitter);
                return;
        }
    }
}
