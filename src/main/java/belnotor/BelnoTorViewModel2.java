package belnotor;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import app.auth.state.RtUserStateStore;
import app.bridetia.telematics.ActivationRepository;
import app.bridetia.telematics.BrideTiaRepository;
import app.command.Command;
import app.command.CommandLiveEvent;
import app.command.NavigateBack;
import app.dialog.row.RowItem;
import app.main.MainViewModel;
import app.navigation.component.ComponentNameProvider;
import app.resources.ResourceProvider;
import app.spans.Visibility;

import com.calnoto.bridetia.presentation.belnoTor.BelnoTorDisplayStyle;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.Unit;

import ui.model.Header;
import ui.model.UpButton;

/**
 * The invite drivers screen outside the tutorial (full screen and soft roadblock styles), as
 * app/viewmodels/BelnoTorViewModelInitializer builds it: the rows are built once at creation
 * and bound as alert, under a header whose up button goes back.
 */
public final class BelnoTorViewModel2 extends BelnoTorViewModel {
    public final RtUserStateStore rtUserStateRepo;
    /** The screen's rows, as bound: rebuilt by getTags each time the screen's view is made. */
    public RowItem.AlertRow alert;
    public final Header header;

    public BelnoTorViewModel2(AnalyticsRepository analyticsRepo, ResourceProvider resources, BrideTiaRepository driversRepo,
            ActivationRepository activationRepo, RtUserStateStore rtUserStateRepo, MainViewModel mainViewModel,
            ComponentNameProvider configRepo, BelnoTorDisplayStyle displayStyle) {
        super(analyticsRepo, resources, driversRepo, mainViewModel, configRepo, displayStyle, activationRepo);
        this.rtUserStateRepo = rtUserStateRepo;
        this.header = new Header(R.string.rt_tutorial_invite_drivers_title, new UpButton(() -> {
            commands.setValue(NavigateBack.INSTANCE);
            return Unit.INSTANCE;
        }), null, null, 12);
        buildScreenState();
        updateSecondaryButtonVisibility();
        this.alert = screenState;
        this.roadblockTracker = rtUserStateRepo::markDeviceReady;
    }

    /**
     * The fragment's names: the screen's analytics and its screen for the load event, the command
     * stream, the rows built from the account's operators (the same ones InviteDriverTask updates),
     * the "do this later" button against the days left to register, and the shown soft roadblock
     * recorded in the user state (RtUserStateStore.isEnrolled, which the dashboard reads).
     */
    public AnalyticsRepository getAnalytics() {
        return analyticsRepo;
    }

    public AnalyticsScreen analyticsScreen() {
        return getScreenStatus();
    }

    public CommandLiveEvent<Command> getCommandEvent() {
        return commands;
    }

    public void getTags() {
        buildScreenState();
        this.alert = screenState;
    }

    public void refresh() {
        updateSecondaryButtonVisibility();
    }

    public interface RoadblockTracker {
        void trackRoadblock();
    }

    public final RoadblockTracker roadblockTracker;

    @Override
    public void onScreenVisible() {
        setSpinnerState(Visibility.GONE);
    }
}
