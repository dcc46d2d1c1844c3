/*
 * Three captured values plus a kind let one object serve as four callback types. Only apply()
 * switches on kind: 0 builds the typing-status stream, 1 downloads an attachment, and any other
 * kind starts a communication. a(), accept() and b() ignore kind and always call fixed handlers,
 * so the captured values must suit whichever method the caller invokes.
 */
package com.zenrolix.androidsdk.internal;

import android.graphics.Bitmap;

import com.zenrolix.androidsdk.internal.engagement.EngagementApi;
import com.zenrolix.widgets.filepreview.data.source.local.DownloadsFolderDataSource;

import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * Shared callback holding three captured values; {@code kind} selects the handler used by {@link #apply}.
 */
public final class CompositeCallback2 implements dh.f_2, dh.e_2, ah.k_2, gg.d_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public CompositeCallback2(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public void a(gg.b_2 emitter) {
        DownloadsFolderDataSource.saveBitmap((DownloadsFolderDataSource) first, (String) second, (Bitmap) third, emitter);
    }

    @Override
    public void accept(Object valueObject) {
        // The incoming value is the session token; it is passed last, after the three captured
        // values.
        VisitorTokenManager.fetchDetailsWithToken((VisitorTokenManager) first, (Consumer) second, (VisitorInfoUpdate) third, (SessionToken) valueObject);
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 0:
                return ChatImpl.createTypingStatusStream((ChatImpl) first, (ah.i_2) second, (EngagementManager) third, (OperatorImpl) value);
            case 1:
                return EngagementApi.downloadAttachment((EngagementApi) first, (String) second, (String) third, (String) value);
            default:
                return MedraConnection.handleStartCommunication((MedraConnection) first, (CommunicationRequestMessage) second, (PendingRequest.Resolution) third, (JSONObject) value);
        }
    }

    @Override
    public void b(ah.j_2 emitter) {
        // Ignores kind; third must be an Integer here or the cast throws.
        MedraConnection2.awaitReadyFrom((MedraConnection2) first, (Transport) second, (Integer) third, emitter);
    }
}
