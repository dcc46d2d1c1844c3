/*
 * Backs the account settings side menu. It supplies the menu rows, the header and the analytics
 * screen to MenuBaseViewModel, emits navigation and dialog commands, and records analytics through
 * AnalyticsRepository. Construction builds the header, whose up button closes the menu the same
 * way the back callback does, and starts FetchRemoteConfigUrls in the view model scope. The small
 * handler classes in this package hold an instance and call its static helpers trackMenuClick and
 * launchUrlAction. Clicks, the view load and getScreenStatus all use HOME_MENU_SCREEN.
 */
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

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.Job;

import ui.model.Header;
import ui.model.UpButton;

import kotlin.jvm.functions.Function0;

public final class MyAccountSettingsViewModel extends MenuBaseViewModel {
    public final AnalyticsRepository analyticsRepo;
    /**
     * The four URL fields start null; FaqClickHandler opens nothing while faqUrls is still null.
     */
    public TargetedUrls faqUrls;
    public TargetedUrls legalUrls;
    /**
     * Starts as an empty list, so getItems returns a list before any rows are assigned.
     */
    public List<? extends MenuItem2> menuItems = EmptyList.INSTANCE;
    public TargetedUrls profileUrls;
    public final LandingDataSource remoteConfigRepo;
    public final Header sideMenuState;
    public TargetedUrls supportUrls;

    public MyAccountSettingsViewModel(AnalyticsRepository analyticsRepository, LandingDataSource landingDataSource, ResourceProvider resourceProvider, MainViewModel mainViewModel) {
        super(resourceProvider, mainViewModel);
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepo");
        Intrinsics.checkNotNullParameter(landingDataSource, "remoteConfigRepo");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceClient");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.analyticsRepo = analyticsRepository;
        this.remoteConfigRepo = landingDataSource;
        // The up button closes the menu through onMenuClosed, in the same way as MenuBackCallback.
        this.sideMenuState = new Header(R.string.my_account_settings_title, new UpButton(new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                MyAccountSettingsViewModel.this.onMenuClosed();
                return Unit.INSTANCE;
            }
        }), null, null, 28);
        // The URL fetch is tied to viewModelScope, so it is cancelled when the view model is
        // cleared.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchRemoteConfigUrls(this, null));
    }

    @Override
    public List<MenuItem2> getItems() {
        // This is an unchecked cast from the wildcard list; the rows are MenuItem2 instances,
        // because the field's element type already requires it.
        return (List) this.menuItems;
    }

    @Override
    public Header getEventSource() {
        return this.sideMenuState;
    }

    @Override
    public AnalyticsScreen getScreenStatus() {
        return AnalyticsScreen.HOME_MENU_SCREEN;
    }

    public final void onMenuClosed() {
        // Closing records two events, a metric under SIDE_MENU and a custom event on the side menu
        // screen, before emitting NavigateBack.
        this.analyticsRepo.reportMetric(EventCategory.SIDE_MENU, CloseEvent.SIDE_MENU_CLOSE);
        this.analyticsRepo.trackCustomEvent(SideMenuScreen.SIDE_MENU, SideMenuEvent.SIDE_MENU_CLOSE);
        this.commands.setValue(NavigateBack.INSTANCE);
    }

    public static final Job launchUrlAction(MyAccountSettingsViewModel myAccountSettingsViewModel, String str) {
        // Dereferences the argument so that a null view model fails here, before any coroutine is
        // launched.
        myAccountSettingsViewModel.getClass();
        return kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(myAccountSettingsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TrackLaunchExternalBrowser(myAccountSettingsViewModel, str, null));
    }

    /** Opens a menu row's URL (MenuButtons) and records the URL load. */
    public final void launchExternalBrowser(TargetedUrls urls) {
        // The navigation command is emitted before the tracking coroutine is launched, and the
        // tracking receives the pattern of the same URLs object.
        this.commands.setValue(new app.command.NavigateTargetedAppUrl(urls));
        launchUrlAction(this, urls.getPattern());
    }

    /** Records the menu's load event (MyAccountSettingsFragment.onViewCreated). */
    public final void trackViewLoad() {
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ViewLoadTracker(this, null));
    }

    public final void sendAnalyticsEvent(MenuElement menuElement) {
        trackMenuClick(this, menuElement);
    }

    public final void sendErrorAlert(app.command.ShowErrorDialog errorDialog) {
        this.commands.setValue(errorDialog);
    }

    /**
     * Static so that the handler classes can record clicks; it only forwards to trackClickEvent.
     */
    public static final void trackMenuClick(MyAccountSettingsViewModel myAccountSettingsViewModel, MenuElement menuElement) {
        myAccountSettingsViewModel.analyticsRepo.trackClickEvent(menuElement, AnalyticsScreen.HOME_MENU_SCREEN);
    }
}
