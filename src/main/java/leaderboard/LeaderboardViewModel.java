/*
 * Backs the leaderboard screen by holding the header, the current rows and the callbacks the rows
 * invoke, and by turning user input into commands posted on the inherited commands stream. The up
 * button and row navigation post NavigateBack or NavigateWithAction. A row's SEND_MESSAGE action
 * either opens the invite screen or starts a load through ExceptionWrapper, depending on how many
 * active operators still have pending terms. reportScroll receives indices of visible rows and
 * sends analytics for each one carrying tracking data, so the rows given to setItems must match
 * those indices.
 */
package leaderboard;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;
import com.calnoto.bridetia.presentation.belnoTor.BelnoTorDisplayStyle;

import app.command.NavigateBack;
import app.command.NavigateWithAction;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.graphql.adapter.LibertyAccount;

import kotlin.jvm.internal.Intrinsics;

import app.leaderboard.ui.UiItem;

import kotlin.jvm.internal.Lambda;

import app.main.MainViewModel;

import ui.model.Header;
import ui.model.UpButton;

import kotlin.ranges.IntRange;

import app.resources.ResourceProvider;

import ui.scroll.ScrollEventSink;

import app.spans.Visibility;

import kotlin.Unit;

import app.bridetia.telematics.ActivationRepository;
import app.bridetia.telematics.BrideTiaRepository;

import app.tracking2.LeaderboardScreen;
import app.tracking2.MessageElement;
import app.tracking2.ValueGroup;

import app.graphql.type.AccountProgramOperatorStatus;
import app.graphql.type.Action;
import app.graphql.type.MobileUserTermsConditionsStatus;

import java.util.ArrayList;
import java.util.List;

public final class LeaderboardViewModel extends SharedStateViewModel implements ScrollEventSink, content.ScrollItem {
    public final ActivationRepository activationRepo;

    public final AnalyticsRepository analyticsRepo;

    public final Function1<Action, Unit> actionHandler;

    public final Header header;

    public List<UiItem> leaderboardItems;

    public final Function1<NavDirections, Unit> navigate;

    public final ResourceProvider resourceClient;

    public final BrideTiaRepository telematicsRepo;

    /**
     * Each check throws on a null argument before any field here is assigned.
     */
    public LeaderboardViewModel(CoroutineDispatcher ioDispatcher, AnalyticsRepository analyticsRepo, ResourceProvider resourceClient, BrideTiaRepository rtTelematicsRepo, ActivationRepository rtActivationRepo, MainViewModel mainViewModel) {
        super(mainViewModel);
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        Intrinsics.checkNotNullParameter(analyticsRepo, "analyticsRepo");
        Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
        Intrinsics.checkNotNullParameter(rtTelematicsRepo, "rtTelematicsRepo");
        Intrinsics.checkNotNullParameter(rtActivationRepo, "rtActivationRepo");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.analyticsRepo = analyticsRepo;
        this.resourceClient = resourceClient;
        this.telematicsRepo = rtTelematicsRepo;
        this.activationRepo = rtActivationRepo;
        // Up button: track the click and navigate back
        final class BackClickLambda extends Lambda implements Function0 {
            BackClickLambda() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Each up-button press records the BACK_BUTTON click for the leaderboard screen,
                // then posts NavigateBack to the commands stream.
                LeaderboardViewModel.this.analyticsRepo.trackClickEvent(MessageElement.BACK_BUTTON, AnalyticsScreen.RT_LEADERBOARD_SCREEN);
                LeaderboardViewModel.this.commands.setValue(NavigateBack.INSTANCE);
                return Unit.INSTANCE;
            }
        }
        this.header = new Header(R.string.rt_leaderboard_header_title, new UpButton(new BackClickLambda()), null, null, 28);
        final class NavigateLambda extends Lambda implements Function1 {
            NavigateLambda() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                NavDirections it = (NavDirections) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Any NavDirections is wrapped in NavigateWithAction and posted, so rows navigate
                // through the same commands stream as the up button.
                LeaderboardViewModel.this.commands.setValue(new NavigateWithAction(it));
                return Unit.INSTANCE;
            }
        }
        this.navigate = new NavigateLambda();
        // Starts as an empty list, never null, until setItems replaces it.
        this.leaderboardItems = new ArrayList();
        final class ActionLambda extends Lambda implements Function1 {
            ActionLambda() {
                super(1);
            }

            @Override
            public Object invoke(Object actionObj) {
                Action action = (Action) actionObj;
                List list;
                Intrinsics.checkNotNullParameter(action, "action");
                BrideTiaRepository brideTiaRepository = LeaderboardViewModel.this.telematicsRepo;
                // The history is read afresh on every action, so the filter below reflects the
                // repository's operators at the moment of the click.
                List<LibertyAccount.Operator2> statsHistory = brideTiaRepository.getStatsHistory();
                if (statsHistory != null) {
                    // Active operators that have not accepted the terms yet
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : statsHistory) {
                        LibertyAccount.Operator2 operator2 = (LibertyAccount.Operator2) obj;
                        // An operator is kept only if it is ACTIVE and its terms are PENDING. An
                        // ACTIVE operator with any other terms status, or a PENDING one with any
                        // other status, is dropped.
                        if (operator2.status == AccountProgramOperatorStatus.ACTIVE && operator2.termsStatus == MobileUserTermsConditionsStatus.PENDING) {
                            arrayList.add(obj);
                        }
                    }
                    list = arrayList;
                } else {
                    // A null history leaves list null, which makes SEND_MESSAGE do nothing at all,
                    // not even the click tracking.
                    list = null;
                }
                switch (action) {
                    case SEND_MESSAGE:
                        if (list != null) {
                            LeaderboardViewModel leaderboardViewModel = LeaderboardViewModel.this;
                            leaderboardViewModel.analyticsRepo.trackClickEvent(MessageElement.SEND_A_MESSAGE_BUTTON, AnalyticsScreen.RT_LEADERBOARD_SCREEN);
                            // More than one pending operator, say 3, opens the invite screen in
                            // SCREEN style. A count of 0 or 1 falls through to the load below, so
                            // an empty filtered list still reaches it.
                            if (list.size() > 1) {
                                leaderboardViewModel.commands.setValue(new NavigateWithAction(new InviteDriverScreenAction(BelnoTorDisplayStyle.SCREEN)));
                                return Unit.INSTANCE;
                            }
                            // The load starts only when the user's own operator (tripStats) and its first name,
                            // the invitation's sender, are non-null; else nothing happens beyond the tracking above.
                            LibertyAccount.Operator2 operatorId = LeaderboardViewModel.this.telematicsRepo.getTripStats();
                            if (operatorId != null) {
                                String operatorId2 = operatorId.firstName;
                                if (operatorId2 != null) {
                                    LeaderboardViewModel leaderboardViewModel2 = LeaderboardViewModel.this;
                                    leaderboardViewModel2.load(new ExceptionWrapper(leaderboardViewModel2, operatorId2, null));
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    // Any action other than SEND_MESSAGE is ignored, though the history has still
                    // been read and filtered first.
                    default:
                        return Unit.INSTANCE;
                }
            }
        }
        this.actionHandler = new ActionLambda();
    }

    @Override
    public void reportScroll(IntRange itemRange) {
        // Walks the range inclusively, so first 2 and last 4 track rows 2, 3 and 4. A negative
        // first skips the whole range, and rows whose tracking value is null are passed over.
        int i = itemRange.getFirst();
        if (i >= 0) {
            for (int i2 = i; i2 <= itemRange.getLast(); i2++) {
                // Indices come straight from the range, so last must be below
                // leaderboardItems.size(); otherwise List.get throws IndexOutOfBoundsException.
                ValueGroup trackingData = this.leaderboardItems.get(i2).getOnSelectedHeapEventValue();
                if (trackingData != null) {
                    this.analyticsRepo.trackCustomEvent(LeaderboardScreen.RT_LEADERBOARD_SCREEN, trackingData);
                }
            }
        }
    }


    @Override
    public AnalyticsScreen getScreenStatus() {
        return AnalyticsScreen.RT_LEADERBOARD_SCREEN;
    }


    @Override
    public void onScreenVisible() {
        // Hides the spinner each time the screen becomes visible.
        setSpinnerState(Visibility.GONE);
    }

    // The names RTLeaderboardFragment reads these by.

    @Override
    public Header getHeader() {
        return header;
    }

    /**
     * These getters return the objects stored by the constructor; none of them creates anything.
     */
    public AnalyticsRepository getAnalytics() {
        return analyticsRepo;
    }

    public BrideTiaRepository getRtTelematicsRepo() {
        return telematicsRepo;
    }

    public ResourceProvider getResourceProvider() {
        return resourceClient;
    }

    /** A row's call to action (an alert's "send a message"). */
    public Function1<Action, Unit> getItemCallback() {
        return actionHandler;
    }

    /** A row's navigation (an operator's performance details). */
    public Function1<NavDirections, Unit> getNavigationCallback() {
        return navigate;
    }

    /**
     * Returns the list itself rather than a copy, so callers see later in-place changes. After
     * setItems, it is whatever list was passed.
     */
    public List<UiItem> getItems() {
        return leaderboardItems;
    }

    public void setItems(List<UiItem> items) {
        // Replaces the rows that reportScroll indexes into. The list is stored by reference, not
        // copied, and a null list makes the next reportScroll throw.
        leaderboardItems = items;
    }

    /** The screen's commands: the row list (UpdateLeaderboardListAction) and the shared view commands. */
    public app.command.CommandLiveEvent<app.command.Command> getCommandEvent() {
        // Returns the inherited commands object that every lambda above posts to.
        return commands;
    }
}
