/*
 * Packs two captured values into one object that can serve as any of four callback types. Each
 * callback method casts first and second to the types its static handler expects and forwards them
 * together with the call's own argument. Only the method that matches the captured values is
 * usable; calling another one casts to the wrong type and throws ClassCastException.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.chat.VisitorMessage;
import com.zenrolix.widgets.UiTheme;
import com.zenrolix.widgets.chat.data.GliaChatRepository;
import com.zenrolix.widgets.chat.domain.GliaSendMessageUseCase;
import com.zenrolix.widgets.filepreview.data.source.local.DownloadsFolderDataSource;
import com.zenrolix.widgets.view.OperatorStatusView;

import java.io.FileNotFoundException;

/**
 * Shared callback that forwards each interface call to a static handler together with the two captured values.
 */
public final class CallbackAdapter implements dh.f_2, RequestCallback, gg.j_2, f4.e_2 {
    public final Object first;
    public final Object second;

    public CallbackAdapter(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void a(gg.h_2 emitter) throws FileNotFoundException {
        DownloadsFolderDataSource.loadFile((DownloadsFolderDataSource) this.first, (String) this.second, emitter);
    }

    @Override
    public final Object apply(Object obj) {
        return ChatImpl.createPreviewStream((ChatImpl) this.first, (wh.c_2) this.second, (EventChannel2) obj);
    }

    @Override
    public final Object b(f4.b_2 value) {
        return OperatorStatusView.applyTheme((OperatorStatusView) this.first, (UiTheme) this.second, value);
    }

    /**
     * The result is cast to VisitorMessage and the exception is passed through unchanged, so the
     * repository handler sees both the success case and the failure case.
     */
    @Override
    public final void onResult(Object obj, GliaException gliaException) {
        GliaChatRepository.onSendMessageResult((GliaChatRepository) this.first, (GliaSendMessageUseCase.Listener) this.second, (VisitorMessage) obj, gliaException);
    }
}
