/*
 * Routes MediaController callbacks through one object. accept uses kind: 1 sends an Optional to
 * handleOptionalUpdate, and any other value sends a CommunicationMedia to handleMediaUpdate. apply
 * ignores kind and passes an Optional and a CommunicationMedia to combineMediaUpdate, returning
 * its result.
 */
package com.zenrolix.androidsdk.internal;

import java.util.Optional;

public final class ResultHandler3 implements dh.b_2, dh.e_2 {
    public final int kind;
    public final MediaController mediaController;

    public ResultHandler3(MediaController mediaController, int kind) {
        this.kind = kind;
        this.mediaController = mediaController;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 1:
                MediaController.handleOptionalUpdate(this.mediaController, (Optional) obj);
                return;
            default:
                MediaController.handleMediaUpdate(this.mediaController, (CommunicationMedia) obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return MediaController.combineMediaUpdate(this.mediaController, (Optional) obj, (CommunicationMedia) obj2);
    }
}
