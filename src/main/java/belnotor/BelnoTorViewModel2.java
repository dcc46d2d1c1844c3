package belnotor;

import analytics.AnalyticsRepository;

import app.auth.state.RtUserStateStore;
import app.bridetia.telematics.ActivationRepository;
import app.bridetia.telematics.BrideTiaRepository;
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
    public final RowItem.AlertRow alert;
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
    }

    @Override
    public void onScreenVisible() {
        setSpinnerState(Visibility.GONE);
    }
}
