/*
 * Wraps one captured target and implements many single-method interfaces, each casting target to
 * what it needs and forwarding to a static helper or to the target itself. Only d and request read
 * type; every other method ignores it, so which interface method is called decides the behaviour.
 * The paths cover home and trips refreshes, file download subscription, error reporting, JSON
 * field lookup, call and end-listener subscriptions, chat head coordinates and moves, survey
 * titles and back navigation.
 */
package com.zenrolix.androidsdk.internal.engagement;

import ah.p_2;

import android.view.WindowManager;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.chat.AttachmentFile;
import com.zenrolix.androidsdk.internal.EngagementRequestPayload;
import com.zenrolix.androidsdk.internal.omnibrowse.OmnibrowseManager;
import com.zenrolix.androidsdk.internal.rest.VisitorApi;
import com.zenrolix.androidsdk.omnibrowse.OmnibrowseEngagement;
import com.zenrolix.widgets.call.CallActivity;
import com.zenrolix.widgets.call.CallView;
import com.zenrolix.widgets.core.chathead.ChatHeadService;
import com.zenrolix.widgets.core.engagement.domain.GliaOnEngagementEndUseCase;
import com.zenrolix.widgets.filepreview.data.GliaFileRepositoryImpl;
import com.zenrolix.widgets.filepreview.ui.FilePreviewController;
import com.zenrolix.widgets.survey.SurveyActivity;
import com.zenrolix.widgets.survey.SurveyView;
import com.zenrolix.widgets.view.ViewHelpers;
import com.zenrolix.widgets.view.floatingvisitorvideoview.FloatingVisitorVideoContainer;
import com.zenrolix.widgets.view.head.ChatHeadLayout;
import com.zenrolix.widgets.view.head.controller.ApplicationChatHeadLayoutController;
import com.calnoto.consumer.presentation.home.HomeFragment;
import com.calnoto.bridetia.presentation.trips.TripsHolderFragment;

import app.home.HomeViewModel;
import trips.RefreshEvent;
import app.trips.TripsViewModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceDefinitionAL implements dh.e_2, dh.f_2, dh.g_2, ah.e_2, ah.r_2, CallView.OnBackClickedListener, ViewHelpers.OnTouchListener.OnRequestInitialCoordinates, gg.j_2, kg.a_2, SurveyView.OnTitleUpdatedListener, ViewHelpers.OnTouchListener.OnMoveListener, GliaOnEngagementEndUseCase.Listener, z7.e_2.b_2, SwipeRefreshLayout.h_2 {
    // Selects which lambda body this instance runs.
    public final int type;
    /**
     * Must be of the type the invoked method casts to, or that method throws ClassCastException.
     */
    public final Object target;

    public ServiceDefinitionAL(Object obj, int id) {
        this.type = id;
        this.target = obj;
    }

    @Override
    public final void d() {
        // Type 14 reloads the home screen through HomeViewModel.load, and every other type
        // refreshes the trips screen.
        switch (this.type) {
            case 14: {
                HomeFragment homeFragment = (HomeFragment) this.target;
                int initialValue = HomeFragment.initialValue;
                n3.f_2.f(homeFragment, "this$0");
                HomeViewModel.load(homeFragment.getViewModel(), true, false, false, null, 14);
                return;
            }
            default: {
                TripsHolderFragment tripsHolderFragment = (TripsHolderFragment) this.target;
                int defaultIndex = TripsHolderFragment.DEFAULT_INDEX;
                n3.f_2.f(tripsHolderFragment, "this$0");
                TripsViewModel viewModel = tripsHolderFragment.getViewModel();
                // The repository refresh is requested before RefreshEvent goes out on the events
                // channel.
                viewModel.repository.refresh();
                viewModel.events.send(RefreshEvent.INSTANCE);
                return;
            }
        }
    }

    @Override
    public final void a(gg.h_2 emitter) {
        GliaFileRepositoryImpl.subscribeDownload((AttachmentFile) this.target, emitter);
    }

    @Override
    public final void accept(Object obj) {
        EngagementApi.reportError((RequestCallback) this.target, (Throwable) obj);
    }

    @Override
    public final Object apply(Object obj) throws JSONException {
        // Throws JSONException when the key is missing, so a caller mapping keys through this gets
        // an error rather than a placeholder value.
        return ((JSONObject) this.target).getString((String) obj);
    }

    @Override
    public final void b(p_2 emitter) {
        VisitorApi.subscribeCall((textutil.Text) this.target, emitter);
    }

    @Override
    public final void c(ah.c_2 endListener) {
        OmnibrowseManager.addEndListener((OmnibrowseEngagement) this.target, endListener);
    }

    @Override
    public final void engagementEnded() {
        ApplicationChatHeadLayoutController.onEngagementEnded((ApplicationChatHeadLayoutController) this.target);
    }

    /**
     * Back closes the call screen directly through finish.
     */
    @Override
    public final void onBackClicked() {
        ((CallActivity) this.target).finish();
    }

    @Override
    public final void onMove(float f, float f2) {
        FloatingVisitorVideoContainer.handleMove((FloatingVisitorVideoContainer) this.target, f, f2);
    }

    @Override
    public final void onTitleUpdated(String str) {
        ((SurveyActivity) this.target).setTitle(str);
    }

    @Override
    public final l0.c_2 request() {
        // Type 6 derives coordinates from window layout parameters for the chat head service. Any
        // other type asks the chat head layout.
        switch (this.type) {
            case 6:
                return ChatHeadService.getInitialCoordinates((WindowManager.LayoutParams) this.target);
            default:
                return ChatHeadLayout.getInitialCoordinates((ChatHeadLayout) this.target);
        }
    }

    @Override
    public final void run() {
        FilePreviewController.onActionComplete((FilePreviewController) this.target);
    }

    @Override
    public final boolean test(Object obj) {
        return EngagementApi.matchesEngagement((EngagementApi) this.target, (EngagementRequestPayload) obj);
    }
}
