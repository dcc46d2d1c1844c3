/*
 * One adapter class implements several callback interfaces over a target and an argument fixed at
 * construction. Each method casts both to the types its callee expects. kind picks between two
 * callees in a, accept and onResult, while apply, b and test ignore kind. A call only succeeds
 * when the target and argument really have the types that method casts to; otherwise it fails with
 * ClassCastException.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.chat.AttachmentFile;
import com.zenrolix.androidsdk.chat.VisitorMessage;
import com.zenrolix.androidsdk.internal.rest.VisitorApi;
import com.zenrolix.widgets.chat.data.GliaChatRepository;
import com.zenrolix.widgets.chat.domain.GliaSendMessageUseCase;
import com.zenrolix.widgets.filepreview.data.GliaFileRepositoryImpl;
import com.zenrolix.widgets.filepreview.data.source.local.DownloadsFolderDataSource;

import java.util.Optional;
import java.util.function.Consumer;

public final class SwitchingCallback implements RequestCallback, ah.k_2, dh.e_2, dh.g_2, dh.f_2, gg.j_2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SwitchingCallback(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void a(gg.h_2 next) {
        // Kind 7 subscribes through the file repository, and any other kind through the downloads
        // folder data source. Both get the String argument and the incoming next.
        switch (this.kind) {
            case 7:
                GliaFileRepositoryImpl.subscribeForFile((GliaFileRepositoryImpl) this.target, (String) this.argument, next);
                break;
            default:
                DownloadsFolderDataSource.subscribeForFile((DownloadsFolderDataSource) this.target, (String) this.argument, next);
        }

    }

    @Override
    public final void accept(Object obj) {
        // Kind 2 routes the Throwable to QueueStateManager's listen-error handler. Any other kind
        // routes it to the pending media-upgrade offer's notifyError. Both get the stored
        // Consumer.
        switch (this.kind) {
            case 2:
                QueueStateManager.onListenErrorFor((QueueStateManager) this.target, (Consumer) this.argument, (Throwable) obj);
                break;
            default:
                PendingMediaUpgradeOffer.notifyError((PendingMediaUpgradeOffer) this.target, (Consumer) this.argument, (Throwable) obj);
        }

    }

    @Override
    public final Object apply(Object obj) {
        // Builds the attachment call from the stored file and the incoming String.
        return VisitorApi.createAttachmentCallStatic((VisitorApi) this.target, (AttachmentFile) this.argument, (String) obj);
    }

    @Override
    public final void b(ah.j_2 emitter) {
        // Starts listening for the stored String on EngagementManager, with the incoming emitter.
        EngagementManager.listenFor((EngagementManager) this.target, (String) this.argument, emitter);
    }

    @Override
    public final void onResult(Object obj, GliaException exception) {
        // Kind 0 handles a site info result, and any other kind handles a sent visitor message.
        // The exception is passed on unchanged, null or not.
        switch (this.kind) {
            case 0:
                SiteInfoRepository.handleSiteInfoResult((SiteInfoRepository)this.target, (RequestCallback)this.argument, (SiteInfoImpl)obj, exception);
                break;
            default:
                GliaChatRepository.onSendMessageResult((GliaChatRepository)this.target, (GliaSendMessageUseCase.Listener)this.argument, (VisitorMessage)obj, exception);
        }

    }

    @Override
    public final boolean test(Object t) {
        // Predicate that delegates to isCurrentConference with the stored pending request and the
        // incoming Optional.
        return MediaController.isCurrentConference((MediaController) this.target, (PendingRequest) this.argument, (Optional) t);
    }
}
