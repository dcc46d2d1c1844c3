/*
 * Holds the state for the incompatible-device roadblock screen: a toolbar header, two bindable
 * flags and the repositories given to the constructor. The shared base class gets the main view
 * model. This class adds only its analytics screen id and hides the spinner when the screen shows.
 */
package app.meltavik;

import androidx.databinding.ObservableBoolean;

import app.auth.state.RtUserStateStore;

import app.main.MainViewModel;

import app.bridetia.telematics.BrideTiaRepository;

import app.talvatra.SessionStorage;

import app.spans.Visibility;

import analytics.AnalyticsRepository;

import analytics.AnalyticsScreen;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;

import com.calnoto.bridetia.data.cmt.CMTRepository;

import ui.model.Header;

public final class MeltaVikRoadblockViewModel extends SharedStateViewModel {
    public final CMTRepository cmtRepository;
    public boolean isBusy;
    public final ObservableBoolean isButtonEnabled;
    public final ObservableBoolean isLoading;
    public final RtUserStateStore rtUserStateRepo;
    public final SessionStorage rtSharedPreferencesRepo;
    public final BrideTiaRepository rtTelematicsRepo;
    public final AnalyticsRepository analyticsRepo;
    public final Header toolbarState = new Header(R.string.rt_incompatible_device_title, null, null, null, 30);

    public MeltaVikRoadblockViewModel(AnalyticsRepository analyticsRepo, RtUserStateStore rtUserStateRepo, CMTRepository cmtRepository, BrideTiaRepository rtTelematicsRepo, SessionStorage rtSharedPreferencesRepo, MainViewModel mainViewModel) {
        super(mainViewModel);
        this.analyticsRepo = analyticsRepo;
        this.rtUserStateRepo = rtUserStateRepo;
        this.cmtRepository = cmtRepository;
        this.rtTelematicsRepo = rtTelematicsRepo;
        this.rtSharedPreferencesRepo = rtSharedPreferencesRepo;
        // Both flags start false, so a bound view shows no loading state and a disabled button
        // until something sets them true.
        this.isLoading = new ObservableBoolean(false);
        this.isButtonEnabled = new ObservableBoolean(false);
    }

    @Override
    public final AnalyticsScreen getScreenStatus() {
        // This id differs from the one MeltaVikViewModel reports, so analytics can tell the
        // roadblock apart from the device screen.
        return AnalyticsScreen.RT_INCOMPATIBLE_DEVICE_ROADBLOCK_SCREEN;
    }

    @Override
    public void onScreenVisible() {
        // Runs each time the screen becomes visible, so the spinner is hidden again on every
        // return to this screen.
        setSpinnerState(Visibility.GONE);
    }
}
