package com.zenrolix.widgets.call;

import android.graphics.Bitmap;

import com.zenrolix.widgets.filepreview.ui.FilePreviewController;
import com.google.android.material.imageview.ShapeableImageView;

import kg.b_2;

public final class CallImageConsumer
implements b_2 {
    public final int kind;
    public final Object target;

    public CallImageConsumer(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default: {
                object = (Bitmap)((Object)object);
                FilePreviewController.onImageLoaded((FilePreviewController)this.target, (Bitmap)((Object)object));
                return;
            }
            case 1: {
                Bitmap bitmap = (Bitmap)((Object)object);
                ((ShapeableImageView)this.target).setImageBitmap(bitmap);
                return;
            }
            case 0: 
        }
        // Kind 0 expects a Throwable here, while the other kinds expect a Bitmap.
        object = (Throwable)object;
        CallController.onMediaError((CallController)this.target, (Throwable)object);
    }
}
