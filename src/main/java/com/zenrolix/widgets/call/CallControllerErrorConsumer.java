/*
 * Delivers a Throwable to one of three error handlers chosen by kind, and each reads target as a
 * different type. Kind 0 reports a CallController engagement error, 1 an image download failure
 * keyed by a String, and any other kind a FilePreviewController remote-image error.
 */
package com.zenrolix.widgets.call;

import com.zenrolix.widgets.chat.adapter.holder.imageattachment.ImageAttachmentViewHolder;
import com.zenrolix.widgets.filepreview.ui.FilePreviewController;

import kg.b_2;

public final class CallControllerErrorConsumer
implements b_2 {
    public final int kind;
    public final Object target;

    /**
     * Callers must pair target with kind; for example, kind 1 needs a String target, and a wrong
     * pairing fails its cast only when accept runs.
     */
    public CallControllerErrorConsumer(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default: {
                object = (Throwable)object;
                FilePreviewController.onRemoteImageError((FilePreviewController)this.target, (Throwable)object);
                return;
            }
            case 1: {
                object = (Throwable)object;
                ImageAttachmentViewHolder.onImageDownloadFailed((String)this.target, (Throwable)object);
                return;
            }
            case 0: 
        }
        object = (Throwable)object;
        CallController.onEngagementError((CallController)this.target, (Throwable)object);
    }
}
