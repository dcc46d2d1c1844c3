/*
 * Adapts one stored object to several callback interfaces, covering tab titling, error reporting,
 * chat and survey navigation, chat-head moves and engagement end. Each callback method casts the
 * target to the type it needs and passes its arguments to a static handler or method on that type.
 * Only onResult reads kind. For every other callback, an instance works only when its target has
 * the type that callback casts to; any other target throws a ClassCastException when the callback
 * fires.
 */
package app.callbacks;

import androidx.viewpager2.widget.ViewPager2;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.chat.ChatMessage;
import com.zenrolix.androidsdk.engagement.Survey;
import com.zenrolix.androidsdk.internal.omnibrowse.OmnibrowseManager;
import com.zenrolix.androidsdk.site.SiteInfo;
import com.zenrolix.widgets.UiTheme;
import com.zenrolix.widgets.call.CallActivity;
import com.zenrolix.widgets.call.CallView;
import com.zenrolix.widgets.chat.ChatActivity;
import com.zenrolix.widgets.chat.ChatView;
import com.zenrolix.widgets.chat.controller.ChatController;
import com.zenrolix.widgets.chat.data.GliaChatRepository;
import com.zenrolix.widgets.core.engagement.domain.GliaOnEngagementEndUseCase;
import com.zenrolix.widgets.view.ViewHelpers;
import com.zenrolix.widgets.view.head.ChatHeadLayout;
import com.zenrolix.widgets.view.head.controller.ServiceChatHeadController;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.bridetia.presentation.trips.TripsHolderFragment;
import app.pager.TripsPagerAdapter;

import functions.Consumer2;

public final class DelegatingCallback implements TabLayoutMediator.TabConfigurationStrategy, Consumer2, CallView.OnNavigateToChatListener, ChatView.OnNavigateToSurveyListener,
        RequestCallback, ViewHelpers.OnTouchListener.OnMoveListener, GliaOnEngagementEndUseCase.Listener {

    /**
     * Selects which target a result callback is forwarded to.
     */
    public final int kind;
    /**
     * Stored untyped and cast at each call, so one class can serve every callback it implements.
     */
    public final Object target;

    /**
     * Constructor that takes a kind and a delegate.
     */
    public DelegatingCallback(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfigureTab(@androidx.annotation.NonNull TabLayout.Tab tab, int position) {
        // The tab is labelled with the pager adapter's title at its position.
        TripsHolderFragment fragment = (TripsHolderFragment) this.target;
        // Needs the trips view pager in the fragment's layout and a titles list with an entry at
        // position; position 1 takes titles.get(1).
        tab.setText(((TripsPagerAdapter) ((ViewPager2) fragment.findCachedViewById(R.id.tripsViewPager)).getAdapter()).getTitles().get(position));
    }

    @Override
    public void accept(Object throwable) {
        // The Object argument must be a Throwable, and the target must be a RequestCallback.
        OmnibrowseManager.reportVisitorCodeError((RequestCallback) target, (Throwable) throwable);
    }

    @Override
    public void call() {
        CallActivity.navigateToChat((CallActivity) target);
    }

    @Override
    public void engagementEnded() {
        ServiceChatHeadController.handleEngagementEnded((ServiceChatHeadController) target);
    }

    @Override
    public void onMove(float xDistance, float yDistance) {
        ChatHeadLayout.handleMove((ChatHeadLayout) target, xDistance, yDistance);
    }

    @Override
    public void onResult(Object result, GliaException exception) {
        switch (kind) {
            case 3: {
                // Kind 3: the result is site info for a chat controller, passed on with the
                // exception as received.
                ChatController.handleSiteInfo((ChatController) target, (SiteInfo) result, exception);
                return;
            }
            // Every other kind, including 0: the result must be a chat message array for a
            // history-loaded listener.
            default: {
                ((GliaChatRepository.HistoryLoadedListener) target).loaded((ChatMessage[]) result, exception);
                return;
            }
        }
    }

    @Override
    public void onSurvey(UiTheme uiTheme, Survey survey) {
        ChatActivity.navigateToSurvey((ChatActivity) target, uiTheme, survey);
    }
}
