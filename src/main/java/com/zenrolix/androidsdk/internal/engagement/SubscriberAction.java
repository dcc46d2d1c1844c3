/*
 * Holds a call and an id, and on subscription passes both the call and the emitter to
 * EngagementRepository: id 0 emits the call's result, and any other id emits its body.
 */
package com.zenrolix.androidsdk.internal.engagement;

import ah.p_2;

public final class SubscriberAction implements ah.r_2 {
    // Selects which of the grouped subscriptions this instance performs
    public final int id;
    public final on.b_2 call;

    public SubscriberAction(on.b_2 call, int i) {
        this.id = i;
        this.call = call;
    }

    @Override // ah.r_2
    public final void b(p_2 emitter) {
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
