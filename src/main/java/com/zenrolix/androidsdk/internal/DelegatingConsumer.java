/*
 * Routes one accept(Object) call to one of three static handlers chosen by switchCaseId. The
 * stored target and delegate are passed as the first two arguments and the accepted value as the
 * third.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.widgets.core.mediaupgradeoffer.MediaUpgradeOfferRepository;

import java.util.function.Consumer;

public final class DelegatingConsumer implements Consumer {

    public final int switchCaseId;

    public final Object target;

    public final Object delegate;

    public DelegatingConsumer(Object target, Object delegate, int switchCaseId) {
        this.switchCaseId = switchCaseId;
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public final void accept(Object object) {
        // Casts follow the chosen case, so a target, delegate or value of another type fails with
        // ClassCastException. Any id other than 0 or 1 takes the default branch.
        switch (this.switchCaseId) {
            case 0:
                BiMap.putEntry((BiMap) this.target, this.delegate, object);
                return;
            case 1:
                PendingMediaUpgradeOffer.submitWithToken((PendingMediaUpgradeOffer) this.target, (Consumer) this.delegate, (SessionToken) object);
                return;
            default:
                MediaUpgradeOfferRepository.c((MediaUpgradeOfferRepository) this.target, (MediaUpgradeOfferRepository.Submitter) this.delegate, (GliaException) object);
        }
    }

}
