/*
 * Drives the settings side menu: it holds a header with a close button, the current menu item
 * list, lazily built menu entries and the URL sets that the link entries open. The constructor
 * null-checks its collaborators, builds the header, registers the lazy entries and computes
 * brideTiaEligible from the user state store. It then starts collectors on the login state and
 * policy update flows and launches InitSettingsJob, all in viewModelScope. The separate click
 * classes call back through the static trackMenuClick and openUrl.
 */
package app.settings.ui;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import app.auth.state.RtUserState;
import app.auth.state.RtUserStateStore;
import app.command.NavigateBack;
import app.devsettings.DebugMenuBuilder;
import app.links.LinkMenuItems;
import app.login.LoginRepo;
import app.main.MainViewModel;
import app.menu.MenuBaseViewModel;
import app.menu.MenuItem2;
import app.policies.PoliciesRepository;
import app.policies.UpdateStatus;
import app.remoteconfig.LandingDataSource;
import app.resources.ResourceProvider;
import app.bridetia.telematics.BrideTiaRepository;
import kotlinx.coroutines.flow.FlowKt;
import app.tracking.CloseEvent;
import app.tracking.EventCategory;
import app.tracking2.MenuElement;
import app.tracking2.SideMenuEvent;
import app.tracking2.SideMenuScreen;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.SharedFlow;

import ui.model.Header;
import ui.model.UpButton;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsViewModel extends MenuBaseViewModel {
    /**
     * The privacy, terms and license entries read their URL field only when their lazy value is
     * first built, so a change made afterwards is not seen by an entry that already exists.
     */
    public TargetedUrls privacyUrls;
    public TargetedUrls licenseUrls;
    public TargetedUrls termsUrls;
    /**
     * Unlike the other three, this is read on every FAQ tap, so setting it later takes effect at
     * once.
     */
    public TargetedUrls faqUrls;
    public final LoginRepo loginRepo;
    public final AnalyticsRepository analyticsRepo;
    public final LandingDataSource remoteConfigRepo;
    public final PoliciesRepository policiesRepo;
    public final BrideTiaRepository rtTelematicsRepo;
    public final MainViewModel mainViewModel;
    public final DebugMenuBuilder debugMenuBuilder;
    public final RtUserStateStore rtUserStateRepo;
    public final Header settingsHeaderItem;
    /**
     * Starts as an empty list; getItems returns whatever list is currently assigned.
     */
    public List<? extends MenuItem2> menuItems;
    /**
     * Each holder builds its item once, on the first read of its value, and returns that same item
     * afterwards.
     */
    public final Lazy brideTiaItem$delegate;
    public final Lazy privacyItem$delegate;
    public final Lazy termsItem$delegate;
    public final Lazy licenseItem$delegate;
    public final Lazy versionItem$delegate;
    /**
     * Fixed at construction and true for any state other than NO_RT, UNAUTHORIZED and
     * INCOMPATIBLE_DEVICE; a later change in the store does not update it.
     */
    public final boolean brideTiaEligible;

    public SettingsViewModel(
            LoginRepo loginRepo,
            AnalyticsRepository analyticsRepo,
            LandingDataSource remoteConfigRepo,
            PoliciesRepository policiesRepo,
            RtUserStateStore rtUserStateRepo,
            BrideTiaRepository rtTelematicsRepo,
            ResourceProvider resourceClient,
            MainViewModel mainViewModel,
            DebugMenuBuilder debugMenuBuilder) {
        // The base constructor runs before the null checks below.
        super(resourceClient, mainViewModel);
        Intrinsics.checkNotNullParameter(loginRepo, "loginRepo");
        Intrinsics.checkNotNullParameter(analyticsRepo, "analyticsRepo");
        Intrinsics.checkNotNullParameter(remoteConfigRepo, "remoteConfigRepo");
        Intrinsics.checkNotNullParameter(policiesRepo, "policiesRepo");
        Intrinsics.checkNotNullParameter(rtUserStateRepo, "rtUserStateRepo");
        Intrinsics.checkNotNullParameter(rtTelematicsRepo, "rtTelematicsRepo");
        Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        Intrinsics.checkNotNullParameter(debugMenuBuilder, "debugMenuBuilder");

        this.loginRepo = loginRepo;
        this.analyticsRepo = analyticsRepo;
        this.remoteConfigRepo = remoteConfigRepo;
        this.policiesRepo = policiesRepo;
        this.rtTelematicsRepo = rtTelematicsRepo;
        this.mainViewModel = mainViewModel;
        this.debugMenuBuilder = debugMenuBuilder;
        this.rtUserStateRepo = rtUserStateRepo;

        settingsHeaderItem = new Header(R.string.all_settings_title,
                new UpButton(() -> {
                    // The close button reports the side menu close twice, as a metric and as a
                    // custom event, then navigates back; SideMenuBackCallback runs the same steps
                    // for the system back button.
                    analyticsRepo.reportMetric(EventCategory.SIDE_MENU, CloseEvent.SIDE_MENU_CLOSE);
                    analyticsRepo.trackCustomEvent(SideMenuScreen.SIDE_MENU, SideMenuEvent.SIDE_MENU_CLOSE);
                    commands.setValue(NavigateBack.INSTANCE);
                    return Unit.INSTANCE;
                }), null, null, 28
        );

        // Assigned before anything else can read it, so getItems does not return null at first.
        menuItems = EmptyList.INSTANCE;

        // Menu entries are built lazily, on first use
        brideTiaItem$delegate = LazyKt.lazy(() -> {
            String title = getString(R.string.settings_right_track);
            // The button has no sub-items and runs BrideTiaMenuClickAction on tap.
            return new MenuItem2.Button(title, R.drawable.ic_rt_logo, EmptyList.INSTANCE,
                    (kotlin.jvm.functions.Function0) new BrideTiaMenuClickAction(this));
        });
        // Each link entry gets its own trio of helpers bound to this view model: a
        // resource-id-to-text mapper, a click tracker and a URL opener.
        privacyItem$delegate = LazyKt.lazy(() -> LinkMenuItems.createPrivacyItem(commands, privacyUrls,
                new ViewModelIndexMapperAlt(this), new MenuItemClickHandlerAlt(this), new MenuUrlClickHandlerAlt(this)));
        termsItem$delegate = LazyKt.lazy(() -> LinkMenuItems.createTermsItem(commands, termsUrls,
                new ViewModelIndexMapper(this), new MenuItemClickHandler(this), new MenuUrlClickHandler(this)));
        licenseItem$delegate = LazyKt.lazy(() -> LinkMenuItems.createLicenseItem(commands, licenseUrls,
                new ViewModelIndexMapperTwo(this), new MenuItemClickHandlerTwo(this), new MenuUrlClickHandlerTwo(this)));
        versionItem$delegate = LazyKt.lazy(() -> {
            // Formats the fixed version literal into the settings_version_number resource text.
            String version = getString(R.string.settings_version_number, "7.11.0");
            return new MenuItem2.AppVersionText(version);
        });

        // Right Track is offered only when the user state supports it
        brideTiaEligible = rtUserStateRepo.getState() != RtUserState.NO_RT
                && rtUserStateRepo.getState() != RtUserState.UNAUTHORIZED
                && rtUserStateRepo.getState() != RtUserState.INCOMPATIBLE_DEVICE;

        // Flow collectors
        SharedFlow loginStates = loginRepo.loginState();
        LoginStateSubscriptionJob loginStateJob = new LoginStateSubscriptionJob(this, null);
        // onEach runs the handler for each emitted value and launchIn starts collection in
        // viewModelScope, so both collectors stop when the view model is cleared.
        FlowKt.launchIn(FlowKt.onEach(loginStates, loginStateJob), androidx.lifecycle.ViewModelKt.getViewModelScope(this));
        SharedFlow<UpdateStatus> updateStatuses = policiesRepo.getUpdateStatusFlow();
        PolicyUpdatesJob policyUpdatesJob = new PolicyUpdatesJob(this, null);
        // Policy statuses refresh the menu only on success; see PolicyUpdatesJob.
        FlowKt.launchIn(FlowKt.onEach(updateStatuses, policyUpdatesJob), androidx.lifecycle.ViewModelKt.getViewModelScope(this));

        // Launches the initial settings load; the constructor returns without waiting for it.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new InitSettingsJob(this, null));
    }

    public static final void trackMenuClick(SettingsViewModel vm, MenuElement element) {
        // Static so the separate click classes can call it with their captured view model; every
        // settings click is attributed to HOME_MENU_SCREEN.
        vm.analyticsRepo.trackClickEvent(element, AnalyticsScreen.HOME_MENU_SCREEN);
    }

    /** Records the menu's load event once its view is created (SettingsFragment.onViewCreated). */
    public final Job launchVisibilityTracker() {
        return kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ViewCreatedTrackingJob(this, null));
    }

    public static final Job openUrl(SettingsViewModel vm, String url) {
        Objects.requireNonNull(vm);
        // Returns at once; the URL is handed to TrackLaunchExternalBrowserContinuation, which runs
        // in viewModelScope and is cancelled if the view model is cleared.
        return kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TrackLaunchExternalBrowserContinuation(vm, url, null));
    }

    public final Lazy getBrideTiaItem() {
        // These getters return the Lazy holders themselves; callers read value to obtain the built
        // item.
        return brideTiaItem$delegate;
    }

    public final Lazy getPrivacyItem() {
        return privacyItem$delegate;
    }

    public final Lazy getTermsItem() {
        return termsItem$delegate;
    }

    public final Lazy getLicenseItem() {
        return licenseItem$delegate;
    }

    public final Lazy getVersionItem() {
        return versionItem$delegate;
    }

    @Override
    public List<MenuItem2> getItems() {
        // Unchecked cast from the wildcard field type to the declared return type.
        return (List<MenuItem2>) menuItems;
    }

    @Override
    public Header getEventSource() {
        // Supplies the header, including its close button.
        return settingsHeaderItem;
    }

    @Override
    public AnalyticsScreen getScreenStatus() {
        return AnalyticsScreen.HOME_MENU_SCREEN;
    }
}
