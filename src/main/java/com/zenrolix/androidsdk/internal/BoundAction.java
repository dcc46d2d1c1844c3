/*
 * Holds two values and, depending on which interface method is called, passes them to one of three
 * static operations. These are saving a bitmap under a string with an emitter, requesting a
 * session from a connector with a token, and handling an attachment file in a chat controller.
 * Each method casts first and second to the types it needs, so an instance works only for the
 * operation that matches what it was built with.
 */
package com.zenrolix.androidsdk.internal;

import android.graphics.Bitmap;

import com.zenrolix.androidsdk.chat.AttachmentFile;
import com.zenrolix.widgets.chat.controller.ChatController;
import com.zenrolix.widgets.filepreview.data.source.local.DownloadsFolderDataSource;

public final class BoundAction implements dh.f_2, kg.a_2, gg.d_2 {
    public final Object first;
    public final Object second;

    public BoundAction(Object o, Object o2) {
        this.first = o;
        this.second = o2;
    }

    /**
     * Stores the string as second and the bitmap as first, the positions the saveImage call reads
     * them from.
     */
    public BoundAction(String str, Bitmap bitmap) {
        this.second = str;
        this.first = bitmap;
    }

    @Override
    public void a(gg.b_2 emitter) {
        DownloadsFolderDataSource.saveImage((String) this.second, (Bitmap) this.first, emitter);
    }

    @Override
    public Object apply(Object obj) {
        return MedraConnector.requestSessionFrom((MedraConnector) this.first, (String) this.second, (SessionToken) obj);
    }

    @Override
    public void run() {
        ChatController.handleAttachmentFile((ChatController) this.first, (AttachmentFile) this.second);
    }
}
