/*
 * Routes a Throwable to one of three error handlers chosen by kind. Kind 0 sends it to
 * CallActivity.handleError, 1 to the image-load failure handler keyed by a String target, and any
 * other kind to FilePreviewController's local-image error handler.
 */
package com.zenrolix.widgets.call;

import com.zenrolix.widgets.chat.adapter.holder.imageattachment.ImageAttachmentViewHolder;
import com.zenrolix.widgets.filepreview.ui.FilePreviewController;

import kg.b_2;

public final class CallErrorConsumer
implements b_2 {
    public final int kind;
    public final Object target;

    public CallErrorConsumer(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default: {
                object = (Throwable)object;
                FilePreviewController.onLocalImageError((FilePreviewController)this.target, (Throwable)object);
                return;
            }
            case 1: {
                object = (Throwable)object;
                ImageAttachmentViewHolder.onImageLoadFailed((String)this.target, (Throwable)object);
                return;
            }
            case 0: 
        }
        // Kind 0 reaches here by falling out of its empty case; a null value passes the cast and
        // is handed on as null.
        object = (Throwable)object;
        CallActivity.handleError((CallActivity)this.target, (Throwable)object);
    }
}
