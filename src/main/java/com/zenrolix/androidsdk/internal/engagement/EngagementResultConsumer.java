/*
 * Routes a single received value to one receiver chosen by an integer code. The cases cover error
 * reporting, REST success delivery, chat typing and message listeners, engagement, media upgrade,
 * queue and screen sharing updates, hold changes and survey scale buttons. Only one object is
 * captured, so each case casts it to the receiver its code expects and casts the value to that
 * receiver's argument type. Codes 0 to 8 each have a case, and every other code goes to the survey
 * handler.
 */
package com.zenrolix.androidsdk.internal.engagement;

import ah.p_2;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.chat.ChatMessage;
import com.zenrolix.androidsdk.chat.OperatorTypingStatus;
import com.zenrolix.androidsdk.comms.MediaUpgradeOffer;
import com.zenrolix.androidsdk.internal.rest.ResponseHandler;
import com.zenrolix.widgets.chat.data.GliaChatRepository;
import com.zenrolix.widgets.core.engagement.GliaEngagementRepository;
import com.zenrolix.widgets.core.mediaupgradeoffer.MediaUpgradeOfferRepository;
import com.zenrolix.widgets.core.queue.GliaQueueRepository;
import com.zenrolix.widgets.core.screensharing.data.GliaScreenSharingRepository;
import com.zenrolix.widgets.core.visitor.GliaVisitorMediaRepository;
import com.zenrolix.widgets.survey.SurveyAdapter;
import com.zenrolix.widgets.view.button.GliaSurveyOptionButton;

import java.util.function.Consumer;

public final class EngagementResultConsumer implements Consumer {
    public final int type;
    /**
     * Receiver for the selected case; its runtime type must match what the type code casts it to.
     */
    public final Object target;

    public EngagementResultConsumer(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // The target is cast to p_2 here and to mh.a_2.a_3 in the call below, so it must
                // be an instance of both.
                p_2 source = (p_2) this.target;
                GliaException glvException = (GliaException) obj;
                ((mh.a_2.a_3) source).a(glvException);
                return;
            case 1:
                // The value is passed without a cast, so a result of any type reaches the
                // callback.
                ResponseHandler.deliverSuccess((RequestCallback) this.target, obj);
                return;
            case 2:
                ((GliaChatRepository.OperatorTypingListener) this.target)
                        .onOperatorTyping((OperatorTypingStatus) obj);
                return;
            case 3:
                ((GliaChatRepository.MessageListener) this.target)
                        .onMessage((ChatMessage) obj);
                return;
            case 4:
                GliaEngagementRepository.onEngagementUpdate((GliaEngagementRepository) this.target, (Engagement) obj);
                return;
            case 5:
                MediaUpgradeOfferRepository.onMediaUpgradeOffer((MediaUpgradeOfferRepository) this.target, (MediaUpgradeOffer) obj);
                return;
            case 6:
                GliaQueueRepository.onQueueError((GliaQueueRepository) this.target, (GliaException) obj);
                return;
            case 7:
                GliaScreenSharingRepository.onEngagementUpdate((GliaScreenSharingRepository) this.target, (Engagement) obj);
                return;
            case 8:
                ((GliaVisitorMediaRepository) this.target).onHoldChanged((Boolean) obj);
                return;
            // Codes 9 and above, and any negative code, fall through to here.
            default:
                SurveyAdapter.ScaleQuestionViewHolder.onScaleOptionButton((SurveyAdapter.ScaleQuestionViewHolder) this.target, (GliaSurveyOptionButton) obj);
        }
    }
}
