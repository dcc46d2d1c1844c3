/*
 * A single Consumer type that stands in for two callbacks which need stored arguments. With caseId
 * 0 it calls ConnectionChannel.removeListenerEntry with the target channel, a List from arg1, a
 * String from arg2 and the accepted value as l0.c_2. Any other caseId calls
 * MediaUpgradeOfferRepository.onSubmitResult with the repository, the offer and the submitter,
 * passing the value as a GliaException.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.comms.MediaUpgradeOffer;
import com.zenrolix.widgets.core.mediaupgradeoffer.MediaUpgradeOfferRepository;

import java.util.List;
import java.util.function.Consumer;

/**
 * Forwards the accepted value to one of several handlers, chosen by {@code caseId}.
 */
public final class SubmitConsumer implements Consumer {
    public final int caseId;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public SubmitConsumer(Object target, Object arg1, Object arg2, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void accept(Object obj) {
        // Every caseId other than 0 takes the default branch, and the casts throw
        // ClassCastException if the stored objects do not match the branch chosen.
        switch (this.caseId) {
            case 0:
                ConnectionChannel.removeListenerEntry((ConnectionChannel) this.target, (List) this.arg1, (String) this.arg2, (l0.c_2) obj);
                return;
            default:
                MediaUpgradeOfferRepository.onSubmitResult((MediaUpgradeOfferRepository) this.target, (MediaUpgradeOffer) this.arg1, (MediaUpgradeOfferRepository.Submitter) this.arg2, (GliaException) obj);
                return;
        }
    }
}
