package app.myaccount;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import app.command.NavigateBack;

import app.menu.MenuBaseViewModel;
import app.menu.MenuItem2;

import app.main.MainViewModel;

import app.remoteconfig.LandingDataSource;

import app.resources.ResourceProvider;

import app.tracking.CloseEvent;
import app.tracking.EventCategory;

import app.tracking2.MenuElement;
import app.tracking2.SideMenuEvent;
import app.tracking2.SideMenuScreen;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import java.util.List;

import mi.Unit;

import n3.Intrinsics;

import ni.EmptyList;

import pl.Job;

import ui.model.Header;
import ui.model.UpButton;

import yi.Function0;

/**
 * Settings menu state. The URL fields stay null and the item list stays empty until the remote
 * config fetch finishes.
 */
public final class MyAccountSettingsViewModel extends MenuBaseViewModel {
    public final AnalyticsRepository analyticsRepo;
    public TargetedUrls faqUrls;
    public TargetedUrls legalUrls;
    /**
     * Starts empty so getItems never returns null before the fetch.
     */
    public List<? extends MenuItem2> menuItems = EmptyList.INSTANCE;
    public TargetedUrls profileUrls;
    public final LandingDataSource remoteConfigRepo;
    public final Header sideMenuState;
    public TargetedUrls supportUrls;

    public MyAccountSettingsViewModel(AnalyticsRepository analyticsRepository, LandingDataSource landingDataSource, ResourceProvider resourceProvider, MainViewModel mainViewModel) {
        super(resourceProvider, mainViewModel);
        Intrinsics.f(analyticsRepository, "analyticsRepo");
        Intrinsics.f(landingDataSource, "remoteConfigRepo");
        Intrinsics.f(resourceProvider, "resourceClient");
        Intrinsics.f(mainViewModel, "mainViewModel");
        this.analyticsRepo = analyticsRepository;
        this.remoteConfigRepo = landingDataSource;
        // The up button runs the same close path as the back button, so both send the same
        // analytics events.
        this.sideMenuState = new Header(R.string.my_account_settings_title, new UpButton(new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                MyAccountSettingsViewModel.this.onMenuClosed();
                return Unit.INSTANCE;
            }
        }), null, null, 28);
        // The remote config fetch runs in the view model's scope, so it ends when the view model
        // is cleared.
        e.b_2.x(d0.b_2.h(this), null, null, new FetchRemoteConfigUrls(this, null), 3, null);
    }

    @Override
    public List<MenuItem2> getItems() {
        // Returns the current list as it is; callers see it change only when the field is
        // reassigned.
        return (List) this.menuItems;
    }

    @Override
    public Header getHeader() {
        return this.sideMenuState;
    }

    @Override
    public AnalyticsScreen getAnalyticsScreen() {
        return AnalyticsScreen.HOME_MENU_SCREEN;
    }

    /**
     * Both analytics calls come before navigating back, so the close is recorded even though the
     * screen is leaving.
     */
    public final void onMenuClosed() {
        this.analyticsRepo.reportMetric(EventCategory.SIDE_MENU, CloseEvent.SIDE_MENU_CLOSE);
        this.analyticsRepo.trackCustomEvent(SideMenuScreen.SIDE_MENU, SideMenuEvent.SIDE_MENU_CLOSE);
        this.commands.c(NavigateBack.INSTANCE);
    }

    public static final Job launchUrlAction(MyAccountSettingsViewModel myAccountSettingsViewModel, String str) {
        myAccountSettingsViewModel.getClass();
        // Runs in the view model's scope; the returned Job lets a caller cancel the tracking and
        // launch.
        return e.b_2.x(d0.b_2.h(myAccountSettingsViewModel), null, null, new TrackLaunchExternalBrowser(myAccountSettingsViewModel, str, null), 3, null);
    }

    public static final void trackMenuClick(MyAccountSettingsViewModel myAccountSettingsViewModel, MenuElement menuElement) {
        myAccountSettingsViewModel.analyticsRepo.trackClickEvent(menuElement, AnalyticsScreen.HOME_MENU_SCREEN);
    }
}
