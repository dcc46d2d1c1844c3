/*
 * Adapter binding a MediaController to a kind: apply returns handleRecoveryError for 0,
 * handlePendingRequest for 2 and handleUpgradeOffer otherwise, while accept calls
 * handleConferenceUpdate for 1 and handleStreamError otherwise.
 */
package com.zenrolix.androidsdk.internal;

import java.util.Optional;

/**
 * Forwards stream results to the {@link MediaController} handler selected by {@code kind}.
 */
public final class ResultHandler implements dh.f_2, dh.e_2 {

    public final int kind;
    public final MediaController owner;

    public ResultHandler(MediaController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object apply(Object arg0) {
        switch (kind) {
            case 0  : return MediaController.handleRecoveryError(owner, (Throwable) arg0);
            case 2  : return MediaController.handlePendingRequest(owner, (PendingRequest) arg0);
            default : return MediaController.handleUpgradeOffer(owner, (UpgradeOfferPayload) arg0);
        }
    }

    @Override
    public void accept(Object arg0) {
        // Only kind 1 reaches handleConferenceUpdate; any other kind needs a Throwable argument
        // for handleStreamError.
        switch (kind) {
            case 1  : MediaController.handleConferenceUpdate(owner, (Optional) arg0);           return;
            default : MediaController.handleStreamError(owner, (Throwable) arg0);           return;
        }
    }
}
