/*
 * Routes one accepted value to one of two handlers chosen by kind. Kind 0 treats target as a
 * CallActivity and the value as a Boolean result. Any other kind treats target as a String and the
 * value as a Bitmap for ImageAttachmentViewHolder.
 */
package com.zenrolix.widgets.call;

import android.graphics.Bitmap;

import com.zenrolix.widgets.chat.adapter.holder.imageattachment.ImageAttachmentViewHolder;

import kg.b_2;

public final class CallActivityResultConsumer
implements b_2 {
    public final int kind;
    public final Object target;

    public CallActivityResultConsumer(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default: {
                object = (Bitmap)((Object)object);
                ImageAttachmentViewHolder.onImageLoaded((String)this.target, (Bitmap)((Object)object));
                return;
            }
            case 0: 
        }
        // Only kind 0 reaches this point, because its empty case falls out of the switch; a value
        // that is not a Boolean fails the cast.
        object = (Boolean)object;
        CallActivity.onResultReceived((CallActivity)this.target, (Boolean)object);
    }
}
