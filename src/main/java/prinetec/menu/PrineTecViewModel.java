/*
 * View model for the tracking settings menu. getItems builds the list of buttons, switches and
 * texts from current stored settings and the user's tracking state, handing each entry a small
 * click or toggle object that keeps a reference back to this view model. Those objects use
 * trackClick and the shared commands stream, while close ends the screen with analytics and a back
 * navigation.
 */
package prinetec.menu;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.menu.MenuBaseViewModel;
import app.menu.MenuItem2;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import app.remoteconfig.LandingDataSource;
import app.resources.ResourceProvider;
import app.talvatra.SessionStorage;
import app.auth.state.RtUserState;
import app.auth.state.RtUserStateStore;
import app.bridetia.telematics.BrideTiaRepository;
import app.main.MainViewModel;
import app.tracking.EventCategory;
import app.tracking.CloseEvent;
import app.tracking2.UiElementId;
import app.tracking2.SideMenuScreen;
import app.tracking2.SideMenuEvent;
import app.command.NavigateBack;
import ui.model.Header;
import ui.model.UpButton;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class PrineTecViewModel extends MenuBaseViewModel {
    public final AnalyticsRepository analyticsRepo;
    public final LandingDataSource remoteConfigRepo;
    /**
     * Holds the ignore flag for the confirm-all-trips dialog; getItems reads it and
     * ConfirmAllTripsToggle writes it.
     */
    public final SessionStorage rtSharedPreferencesRepo;
    public final RtUserStateStore rtUserStateRepo;
    /**
     * Source of the Wi-Fi-only upload setting and the device token; WifiUploadToggle writes the
     * setting and TermsClick reads the token.
     */
    public final BrideTiaRepository rtTelematicsRepo;
    public final Header toolbar;

    public PrineTecViewModel(AnalyticsRepository analyticsRepository, LandingDataSource remoteConfigRepo, ResourceProvider resourceProvider, MainViewModel mainViewModel, SessionStorage sessionStorage, RtUserStateStore rtUserStateStore, BrideTiaRepository brideTiaRepository) {
        super(resourceProvider, mainViewModel);
        this.analyticsRepo = analyticsRepository;
        this.remoteConfigRepo = remoteConfigRepo;
        this.rtSharedPreferencesRepo = sessionStorage;
        this.rtUserStateRepo = rtUserStateStore;
        this.rtTelematicsRepo = brideTiaRepository;
        // The up button runs close, so tapping it reports the same close analytics as a back press
        // before navigating back.
        this.toolbar = new Header(R.string.rt_settings_title, new UpButton(new Function0() {
            @Override
            public Object invoke() {
                PrineTecViewModel.this.close();
                return Unit.INSTANCE;
            }
        }), null, null, 28);
    }

    /**
     * Reports the close both as a metric and as a custom event, then posts NavigateBack; posting
     * last means navigation is requested only after both analytics calls return.
     */
    public final void close() {
        this.analyticsRepo.reportMetric(EventCategory.SIDE_MENU, CloseEvent.SIDE_MENU_RT_SETTINGS_CLOSE);
        this.analyticsRepo.trackCustomEvent(SideMenuScreen.SIDE_MENU, SideMenuEvent.SIDE_MENU_RIGHT_TRACK_SETTINGS_CLOSE);
        commands.setValue(NavigateBack.INSTANCE);
    }

    /**
     * Shared by every click and toggle object so all their clicks are tagged with the settings
     * screen.
     */
    public static final void trackClick(PrineTecViewModel viewModel, UiElementId uiElementId) {
        viewModel.analyticsRepo.trackClickEvent(uiElementId, AnalyticsScreen.RT_SETTINGS_SCREEN);
    }

    @Override
    public AnalyticsScreen getScreenStatus() {
        return AnalyticsScreen.RT_SETTINGS_SCREEN;
    }

    @Override
    public List<MenuItem2> getItems() {
        // Every entry is rebuilt on each call, so switch states always reflect the values stored
        // at that moment, even for entries the chosen list leaves out.
        MenuItem2.Button Button2 = new MenuItem2.Button(getString(R.string.rt_settings_permissions), R.drawable.ic_location, CollectionsKt.emptyList(), new PermissionsClick(this));
        String string = getString(R.string.rt_settings_upload_trip_data_via_wifi);
        MenuItem2.Switch Switch = new MenuItem2.Switch(string, rtTelematicsRepo.getUploadOnWiFiOnly(), new WifiUploadToggle(this));
        // The switch shows the negation of the ignore flag: a stored false displays as on.
        MenuItem2.Switch Switch2 = new MenuItem2.Switch(getString(R.string.rt_settings_confirm_all_trips_warning), !rtSharedPreferencesRepo.getIgnoreShowConfirmAllTripsDialog(), new ConfirmAllTripsToggle(this));
        MenuItem2.Header Header = new MenuItem2.Header(getString(R.string.rt_settings_about_right_track));
        MenuItem2.Button Button22 = new MenuItem2.Button(getString(R.string.rt_settings_tutorial), R.drawable.ic_start, CollectionsKt.emptyList(), new TutorialClick(this));
        MenuItem2.Button Button23 = new MenuItem2.Button(getString(R.string.rt_settings_faqs), R.drawable.ic_question_mark, CollectionsKt.emptyList(), new FaqsClick(this));
        MenuItem2.Button Button24 = new MenuItem2.Button(getString(R.string.rt_settings_terms_of_use), R.drawable.ic_terms_and_conditions, CollectionsKt.emptyList(), new TermsClick(this));
        MenuItem2.Button Button25 = new MenuItem2.Button(getString(R.string.rt_settings_get_support), R.drawable.all_support_icon, CollectionsKt.emptyList(), new SupportClick(this));
        MenuItem2.AppVersionText AppVersionText = new MenuItem2.AppVersionText(getString(R.string.settings_version_number, "7.11.0"));
        // Terminated users get everything but the tutorial; users without an active, authorized account only get the help entries.
        if (rtUserStateRepo.getState() == RtUserState.TERMINATED) {
            return CollectionsKt.listOf(Button2, Switch, Switch2, Header, Button23, Button24, Button25, AppVersionText);
        }
        // For example, an ACCOUNT_LOCKED user gets four entries (FAQs, terms, support, version);
        // any state not tested here, such as an active one, gets all nine including the tutorial.
        return (rtUserStateRepo.getState() == RtUserState.NO_RT || rtUserStateRepo.getState() == RtUserState.UNAUTHORIZED || rtUserStateRepo.getState() == RtUserState.ACCOUNT_LOCKED) ? CollectionsKt.listOf(Button23, Button24, Button25, AppVersionText) : CollectionsKt.listOf(Button2, Switch, Switch2, Header, Button22, Button23, Button24, Button25, AppVersionText);
    }

    @Override
    public Header getEventSource() {
        return this.toolbar;
    }
}
