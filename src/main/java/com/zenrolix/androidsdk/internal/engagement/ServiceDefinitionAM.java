/*
 * Wraps one captured target behind many listener and callback interfaces, each method casting
 * target to its own type. apply, onEnd and the rest route to engagement mapping, queued request
 * handling, audio mute toggling, screen closing, file download results, trip list callbacks, video
 * frames and map camera events. Only apply and onEnd read type, while the other methods act the
 * same for every instance.
 */
package com.zenrolix.androidsdk.internal.engagement;

import android.widget.ScrollView;

import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.TripList;
import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.internal.EngagementRequestPayload;
import com.zenrolix.androidsdk.internal.QueuedRequest;
import com.zenrolix.widgets.call.CallView;
import com.zenrolix.widgets.call.domain.ToggleVisitorAudioMediaMuteUseCase;
import com.zenrolix.widgets.chat.ChatActivity;
import com.zenrolix.widgets.chat.ChatView;
import com.zenrolix.widgets.core.engagement.domain.GliaOnEngagementEndUseCase;
import com.zenrolix.widgets.filepreview.data.GliaFileRepositoryImpl;
import com.zenrolix.widgets.filepreview.ui.FilePreviewActivity;
import com.zenrolix.widgets.filepreview.ui.FilePreviewView;
import com.zenrolix.widgets.view.head.controller.ApplicationChatHeadLayoutController;
import com.zenrolix.widgets.view.header.AppBarView;
import com.google.android.gms.maps.GoogleMap;
import com.calnoto.bridetia.data.cmt.CMTRepositoryImpl;
import com.calnoto.bridetia.presentation.tripdetails.RTTripDetailsFragment;

import java.io.InputStream;

import org.json.JSONObject;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;

public final class ServiceDefinitionAM implements dh.e_2, dh.f_2, dh.g_2, AppBarView.OnEndChatClickedListener, kg.c_2, ChatView.OnEndListener, RequestCallback, FilePreviewView.OnEndListener, AppBarView.OnBackClickedListener, GliaOnEngagementEndUseCase.Listener, Callback, GoogleMap.OnCameraIdleListener, VideoSink {
    // Selects which lambda body this instance runs.
    public final int type;
    /**
     * Must be of the type the invoked method casts to, or that method throws ClassCastException.
     */
    public final Object target;

    public ServiceDefinitionAM(Object obj, int id) {
        this.type = id;
        this.target = obj;
    }

    /**
     * Once the map camera stops moving, clears the scroll view's disallow-intercept flag so it can
     * take over touch gestures again.
     */
    @Override
    public final void onCameraIdle() {
        RTTripDetailsFragment fragment = (RTTripDetailsFragment) this.target;
        int defaultIndex = RTTripDetailsFragment.DEFAULT_INDEX;
        n3.f_2.f(fragment, "this$0");
        ((ScrollView) fragment.findCachedView(com.solvobex.pm.internet.mobile.android.libertymutual.R.id.tripDetailsScrollView))
                .requestDisallowInterceptTouchEvent(false);
    }

    @Override
    public final void accept(Object obj) {
        EngagementApi.notifyDownload((RequestCallback) this.target, (InputStream) obj);
    }

    @Override
    public final Object apply(Object obj) {
        // Type 1 maps a JSON response with the captured ah.i_2, type 2 handles queued requests for
        // the captured API, and every other type applies a mute flag through the audio use case.
        switch (this.type) {
            case 1:
                return EngagementApi.handleResponse((ah.i_2) this.target, (JSONObject) obj);
            case 2:
                return EngagementApi.handleQueuedRequests((EngagementApi) this.target, (QueuedRequest[]) obj);
            default:
                return ToggleVisitorAudioMediaMuteUseCase.applyMuted((ToggleVisitorAudioMediaMuteUseCase) this.target, (Boolean) obj);
        }
    }

    @Override
    public final void engagementEnded() {
        ApplicationChatHeadLayoutController.onEngagementEnded((ApplicationChatHeadLayoutController) this.target);
    }

    @Override
    public final void onBackClicked() {
        FilePreviewView.handleBackClicked((FilePreviewView) this.target);
    }

    @Override
    public final void onEnd() {
        // Type 4 ends through the call view, type 6 finishes the chat activity and removes its
        // task, and any other type just finishes the file preview activity.
        switch (this.type) {
            case 4:
                CallView.onEndClicked((CallView) this.target);
                return;
            case 6:
                ((ChatActivity) this.target).finishAndRemoveTask();
                return;
            default:
                ((FilePreviewActivity) this.target).finish();
                return;
        }
    }

    /**
     * Passes each frame together with the captured source to VideoSource.c.
     */
    @Override
    public final void onFrame(VideoFrame videoFrame) {
        VideoSource.c((VideoSource) this.target, videoFrame);
    }

    /**
     * Forwards both the stream and the exception, so the repository decides whether the download
     * succeeded.
     */
    @Override
    public final void onResult(Object obj, GliaException gliaException) {
        GliaFileRepositoryImpl.onDownloadResult((gg.h_2) this.target, (InputStream) obj, gliaException);
    }

    @Override
    public final void post(Object obj) {
        CMTRepositoryImpl.invokePullTripsCallback((CMTRepositoryImpl) this.target, (TripList) obj);
    }

    /**
     * Matches a payload against the captured site string through EngagementApi.matchesSite.
     */
    @Override
    public final boolean test(Object obj) {
        return EngagementApi.matchesSite((String) this.target, (EngagementRequestPayload) obj);
    }
}
