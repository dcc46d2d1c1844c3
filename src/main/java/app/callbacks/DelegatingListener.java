/*
 * Adapts one stored object to many listener interfaces, from swipe refresh and map camera moves to
 * call, chat, toolbar and file download callbacks. Each method casts the target to the type it
 * needs and either calls a method on it or passes it, with the arguments, to a static handler.
 * Only apply reads kind, and all other methods ignore it. An instance therefore answers correctly
 * only through the interfaces whose cast matches its target, and a mismatch throws
 * ClassCastException when that callback fires.
 */
package app.callbacks;

import android.view.MenuItem;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.policy.list.PolicyListViewModel;
import app.policy.list.RefreshTriggeredCoroutine;
import app.task.TaskRunner;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.comms.Media;
import com.zenrolix.androidsdk.internal.EngagementInfo;
import com.zenrolix.androidsdk.internal.omnibrowse.OmnibrowseManager;
import com.zenrolix.widgets.call.CallActivity;
import com.zenrolix.widgets.call.CallView;
import com.zenrolix.widgets.call.domain.ToggleVisitorAudioMediaMuteUseCase;
import com.zenrolix.widgets.chat.ChatActivity;
import com.zenrolix.widgets.chat.ChatView;
import com.zenrolix.widgets.chat.controller.ChatController;
import com.zenrolix.widgets.chat.domain.GliaOnOperatorTypingUseCase;
import com.zenrolix.widgets.filepreview.data.GliaFileRepositoryImpl;
import com.zenrolix.widgets.view.header.AppBarView;
import com.google.android.gms.maps.GoogleMap;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.policylist.PolicyListFragment;
import com.calnoto.bridetia.presentation.tripdetails.RTTripDetailsFragment;

import functions.Predicate2;

import reactive.Emitter;

import java.io.InputStream;

import engagement.EngagementListener;

import producers.ValueProvider;

public final class DelegatingListener implements Predicate2, CallView.OnEndListener, AppBarView.OnBackClickedListener,
        EngagementListener, ChatView.OnTitleUpdatedListener, AppBarView.OnXClickedListener,
        GliaOnOperatorTypingUseCase.Listener, RequestCallback, Toolbar.OnMenuItemClickListener, TaskRunner.Producer,
        SwipeRefreshLayout.OnRefreshListener, GoogleMap.OnCameraMoveListener {

    /**
     * Selects which target {@link #apply(Object)} is forwarded to.
     */
    public final int kind;
    /**
     * Stored untyped and cast anew in every callback.
     */
    public final Object target;

    /**
     * Constructor that takes a kind and a delegate.
     */
    public DelegatingListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        PolicyListFragment fragment = (PolicyListFragment) this.target;
        PolicyListViewModel viewModel = fragment.getViewModel();
        // Each pull-to-refresh builds a new RefreshTriggeredCoroutine bound to the fragment's view
        // model and launches it there.
        viewModel.launch(new RefreshTriggeredCoroutine(viewModel, null));
    }

    @Override
    public void onCameraMove() {
        // Setting the flag on every camera move keeps the enclosing scroll view from taking a map
        // drag as a scroll; Android clears the flag when each gesture ends.
        RTTripDetailsFragment fragment = (RTTripDetailsFragment) this.target;
        ((ScrollView) fragment.findCachedViewById(R.id.tripDetailsScrollView))
                .requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public Object apply(Object t) {
        switch (kind) {
            // Kind 0 turns engagement info into an engagement through the manager target.
            case 0:
            {
                return OmnibrowseManager.buildEngagement((OmnibrowseManager) target, (EngagementInfo) t);
            }
            // Any other kind treats the argument as a media status and returns the result of
            // toggling the visitor's audio mute.
            default:
            {
                return ToggleVisitorAudioMediaMuteUseCase.toggleMute((ToggleVisitorAudioMediaMuteUseCase) target, (Media.Status) t);
            }
        }
    }

    @Override
    public Object produce() {
        // Ignores kind and returns whatever the provider yields.
        return ((ValueProvider) target).provide();
    }

    @Override
    public void onBackClicked() {
        CallView.handleBackClicked((CallView) target);
    }

    /**
     * When the call ends, the activity is finished and its task is removed from the recent-tasks
     * list.
     */
    @Override
    public void onEnd() {
        ((CallActivity) target).finishAndRemoveTask();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The handler's boolean is returned so the toolbar knows whether the click was consumed.
        return AppBarView.handleMenuItemClick((AppBarView.OnImagePreviewMenuListener) target, menuItem);
    }

    @Override
    public void onOperatorTyping(boolean isTyping) {
        ChatController.handleOperatorTyping((ChatController) target, isTyping);
    }

    @Override
    public void onResult(Object result, GliaException exception) {
        // The download result must be an InputStream; it and any exception go to the emitter
        // target.
        GliaFileRepositoryImpl.onFileDownloadResult((Emitter) target, (InputStream) result, exception);
    }

    @Override
    public void onTitleUpdated(String title) {
        ((ChatActivity) target).setTitle(title);
    }

    @Override
    public void onXClicked() {
        ChatView.handleXClicked((ChatView) target);
    }
}
