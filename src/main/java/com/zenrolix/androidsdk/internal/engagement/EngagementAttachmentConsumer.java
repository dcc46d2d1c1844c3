/*
 * Holds a target plus three captured arguments. When the consumer receives a value, it passes all
 * four to one of three static handlers chosen by the type code: a visitor context update that
 * needs a session token, sending a chat attachment once an engagement is known, or handling a file
 * scan result. The received value is always the handler's last argument. The general constructor
 * and the chat constructor fill the argument fields in different orders, so each case casts the
 * fields in the order its constructor used.
 */
package com.zenrolix.androidsdk.internal.engagement;

import android.net.Uri;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.VisitorContext;
import com.zenrolix.androidsdk.chat.MessageAttachment;
import com.zenrolix.androidsdk.engagement.EngagementFile;
import com.zenrolix.androidsdk.internal.SessionToken;
import com.zenrolix.widgets.chat.data.GliaChatRepository;
import com.zenrolix.widgets.chat.domain.GliaSendMessageUseCase;
import com.zenrolix.widgets.core.fileupload.FileAttachmentRepository;
import com.zenrolix.widgets.core.fileupload.domain.AddFileToAttachmentAndUploadUseCase;

import java.util.function.Consumer;

public final class EngagementAttachmentConsumer implements Consumer
{
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object target;
    public final int type;

    /**
     * The second and third parameters are stored in arg2 and arg1, the reverse of their position;
     * cases 0 and 2 cast with that order in mind.
     */
    public EngagementAttachmentConsumer(final Object obj, final Object obj2, final Object obj3, final Object obj4, final int i) {
        this.type = i;
        this.target = obj;
        this.arg2 = obj2;
        this.arg1 = obj3;
        this.arg3 = obj4;
    }

    /**
     * Fixes type at 1 and stores the arguments in declaration order, which matches the casts in
     * case 1.
     */
    public EngagementAttachmentConsumer(final GliaChatRepository target, final String arg1, final MessageAttachment arg2, final GliaSendMessageUseCase.Listener arg3) {
        this.type = 1;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void accept(final Object obj) {
        switch (this.type) {
            case 0:
                EngagementApi.updateVisitorContext((EngagementApi) this.target, (VisitorContext) this.arg2, (String) this.arg1,
                        (Consumer) this.arg3, (SessionToken) obj);
                return;
            case 1:
                GliaChatRepository.onEngagementForAttachment((GliaChatRepository) this.target, (String) this.arg1,
                        (MessageAttachment) this.arg2, (GliaSendMessageUseCase.Listener) this.arg3, (Engagement) obj);
                return;
            // Any type other than 0 or 1 reaches the scan result handler, with arg2 holding the
            // file, arg1 the listener and arg3 the Uri.
            default:
                FileAttachmentRepository.onFileScanResult((FileAttachmentRepository) this.target, (EngagementFile) this.arg2,
                        (AddFileToAttachmentAndUploadUseCase.Listener) this.arg1, (Uri) this.arg3, (EngagementFile.ScanResult) obj);
                return;
        }
    }
}
