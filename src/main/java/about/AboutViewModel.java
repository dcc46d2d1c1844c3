/*
 * Backs the about menu screen for MenuBaseViewModel, which reads the items, header and analytics
 * screen through the overrides here. The constructor builds a header whose up button closes the
 * menu, starts items as an empty list, and only then calls AboutTasks.launchLoadItems with this
 * instance. The static trackClick and openLink are what this package's click and link lambdas
 * call. Closing through the up button runs the same analytics calls and NavigateBack command as
 * AboutBackPressCallback.
 */
package about;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import androidx.lifecycle.ViewModelKt;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import app.command.NavigateBack;
import app.devsettings.DebugMenuBuilder;
import app.tracking2.MenuElement;
import app.tracking2.SideMenuEvent;
import app.tracking2.SideMenuScreen;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import app.main.MainViewModel;
import app.menu.MenuBaseViewModel;
import app.menu.MenuItem2;
import app.remoteconfig.LandingDataSource;
import app.resources.ResourceProvider;
import ui.model.Header;
import ui.model.UpButton;
import app.tracking.CloseEvent;
import app.tracking.EventCategory;

public final class AboutViewModel extends MenuBaseViewModel {
    public final AnalyticsRepository analyticsRepo;
    public final DebugMenuBuilder debugMenuBuilder;
    /**
     * The three TargetedUrls fields start null, and nothing in this class assigns them.
     */
    public TargetedUrls firstUrls;
    /**
     * Typed with a wildcard so a list of any MenuItem2 subtype can be assigned; getItems casts it
     * back.
     */
    public List<? extends MenuItem2> items;
    public final LandingDataSource remoteConfigRepo;
    public TargetedUrls secondUrls;
    public TargetedUrls thirdUrls;
    public final Header aboutItem;

    public AboutViewModel(AnalyticsRepository analyticsRepo, LandingDataSource remoteConfigRepo, ResourceProvider resourceClient, MainViewModel mainViewModel, DebugMenuBuilder debugMenuBuilder) {
        super(resourceClient, mainViewModel);
        Intrinsics.checkNotNullParameter(analyticsRepo, "analyticsRepo");
        Intrinsics.checkNotNullParameter(remoteConfigRepo, "remoteConfigRepo");
        Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        Intrinsics.checkNotNullParameter(debugMenuBuilder, "debugMenuBuilder");
        this.analyticsRepo = analyticsRepo;
        this.remoteConfigRepo = remoteConfigRepo;
        this.debugMenuBuilder = debugMenuBuilder;
        // The header shows the about title, and its up button runs OnUpClick.
        this.aboutItem = new Header(R.string.about_title, new UpButton(new OnUpClick()), null, null, 28);
        // An empty list, so getItems has a non-null list before launchLoadItems runs or anything
        // else assigns items.
        this.items = EmptyList.INSTANCE;
        // Called last, after every field is set, because the launched work receives this instance.
        AboutTasks.launchLoadItems(this);
    }

    /**
     * Uses the same LOGIN_MENU_SCREEN that getScreenStatus reports.
     */
    public static final void trackClick(AboutViewModel viewModel, MenuElement element) {
        viewModel.analyticsRepo.trackClickEvent(element, AnalyticsScreen.LOGIN_MENU_SCREEN);
    }

    public static final Job openLink(AboutViewModel viewModel, String link) {
        // A null view model throws NullPointerException before any job starts; the Job lets a
        // caller cancel or wait for the link work.
        Objects.requireNonNull(viewModel);
        return AboutTasks.launchOpenLink(viewModel, link);
    }

    @Override // app.menu.MenuBaseViewModel
    public List<MenuItem2> getItems() {
        // Unchecked cast of the wildcard field; callers get the current list object itself.
        return (List<MenuItem2>) this.items;
    }

    @Override // app.menu.MenuBaseViewModel
    public Header getEventSource() {
        // Returns the one header built in the constructor, the same instance on each call.
        return this.aboutItem;
    }

    @Override // app.menu.MenuBaseViewModel
    public AnalyticsScreen getScreenStatus() {
        return AnalyticsScreen.LOGIN_MENU_SCREEN;
    }

    /**
     * Inner (non-static) so invoke can reach the enclosing view model's analytics repository and
     * commands.
     */
    private final class OnUpClick extends Lambda<Unit> implements Function0<Unit> {

        OnUpClick() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final Unit invoke() {
            AboutViewModel aboutViewModel = AboutViewModel.this;
            // Metric first, then custom event, then NavigateBack, the same order as
            // AboutBackPressCallback.
            aboutViewModel.analyticsRepo.reportMetric(EventCategory.SIDE_MENU, CloseEvent.SIDE_MENU_LOGIN_CLOSE);
            aboutViewModel.analyticsRepo.trackCustomEvent(SideMenuScreen.SIDE_MENU, SideMenuEvent.SIDE_MENU_LOGIN_CLOSE);
            aboutViewModel.commands.setValue(NavigateBack.INSTANCE);
            return Unit.INSTANCE;
        }
    }
}
