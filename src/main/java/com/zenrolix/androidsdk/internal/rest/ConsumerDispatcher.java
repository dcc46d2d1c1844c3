/*
 * A single Consumer whose behaviour is picked by an integer type fixed at construction and paired
 * with a target object; accept casts the target and the incoming value to the types its branch
 * expects and forwards them to a repository, listener or view helper. Types 0 to 6 each map to one
 * call, and any other value falls to the screen-sharing engagement branch. A target or value of
 * the wrong type fails with ClassCastException at the cast.
 */
package com.zenrolix.androidsdk.internal.rest;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.chat.ChatMessage;
import com.zenrolix.androidsdk.comms.VisitorMediaState;
import com.zenrolix.androidsdk.omnicore.OmnicoreEngagement;
import com.zenrolix.androidsdk.queuing.QueueTicket;
import com.zenrolix.androidsdk.screensharing.ScreenSharing;
import com.zenrolix.widgets.chat.data.GliaChatRepository;
import com.zenrolix.widgets.core.engagement.GliaEngagementRepository;
import com.zenrolix.widgets.core.queue.GliaQueueRepository;
import com.zenrolix.widgets.core.screensharing.data.GliaScreenSharingRepository;
import com.zenrolix.widgets.core.visitor.GliaVisitorMediaRepository;
import com.zenrolix.widgets.survey.SurveyAdapter;
import com.zenrolix.widgets.view.button.GliaSurveyOptionButton;
import com.zenrolix.widgets.view.configuration.survey.SurveyStyle;

import java.util.function.Consumer;

import app.chat.ChatEvent;
import app.chat.ScreenSharingEngagementListener;

public final class ConsumerDispatcher implements Consumer {
    /**
     * Selects the branch taken in accept and never changes after construction.
     */
    public final int type;
    public final Object target;

    public ConsumerDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ResponseHandler.deliverError((RequestCallback) this.target, (GliaException) obj);
                return;
            case 1:
                ((GliaChatRepository.MessageListener) this.target).onMessage((ChatMessage) obj);
                return;
            case 2:
                GliaEngagementRepository.runOnEngagement((Runnable) this.target, (Engagement) obj);
                return;
            case 3:
                GliaQueueRepository.handleQueueTicket((GliaQueueRepository) this.target, (QueueTicket) obj);
                return;
            case 4:
                GliaScreenSharingRepository.handleScreenSharingError((GliaScreenSharingRepository) this.target, (GliaException) obj);
                return;
            case 5:
                ((GliaVisitorMediaRepository) this.target).onNewVisitorMediaState((VisitorMediaState) obj);
                return;
            case 6:
                SurveyAdapter.ScaleQuestionViewHolder.applyOptionButtonStyle((SurveyStyle) this.target, (GliaSurveyOptionButton) obj);
                return;
            default:

                // Any type outside 0 to 6 lands here: the incoming engagement first gets three
                // listeners from the target, for engagement end, screen sharing requests and
                // visitor screen sharing state, and only then is an event emitted.
                ScreenSharingEngagementListener screenSharingEngagementListener = (ScreenSharingEngagementListener) this.target;
                OmnicoreEngagement omnicoreEngagement = (OmnicoreEngagement) obj;
                omnicoreEngagement.on(Engagement.Events.END, screenSharingEngagementListener.stateRunnable);
                omnicoreEngagement.getScreenSharing().on(ScreenSharing.Events.SCREEN_SHARING_REQUEST, screenSharingEngagementListener.screenSharingRequestConsumer);
                omnicoreEngagement.getScreenSharing().on(ScreenSharing.Events.VISITOR_STATE, screenSharingEngagementListener.screenSharingStateConsumer);
                // The enabled flag is consumed once: when set it is cleared and ENGAGEMENT_RESUMED
                // is emitted, so the next engagement delivered here emits ENGAGEMENT_STARTED.
                // Example: enabled true gives RESUMED and leaves the flag false, and a second call
                // then gives STARTED.
                if (screenSharingEngagementListener.enabled) {
                    screenSharingEngagementListener.enabled = false;
                    screenSharingEngagementListener.emitEvent(ChatEvent.ENGAGEMENT_RESUMED);
                    return;
                }
                screenSharingEngagementListener.emitEvent(ChatEvent.ENGAGEMENT_STARTED);
        }
    }
}
