/*
 * Shared base for the My Profile view model. It keeps the analytics repository, builds the screen
 * header whose up button closes the screen, and offers trackMenuClick to the menu click actions.
 * Closing reports a metric, tracks a side-menu close event and posts NavigateBack to the inherited
 * commands, the same sequence MyProfileBackHandler runs for the system back button.
 */
package app.myprofile;

import app.command.NavigateBack;
import app.menu.MenuBaseViewModel;
import app.resources.ResourceProvider;
import app.main.MainViewModel;
import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;
import app.tracking.CloseEvent;
import app.tracking.EventCategory;
import app.tracking2.MenuElement;
import app.tracking2.SideMenuEvent;
import app.tracking2.SideMenuScreen;
import ui.model.Header;
import ui.model.UpButton;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public abstract class MyProfileViewModelBase extends MenuBaseViewModel {
    public final analytics.AnalyticsRepository analyticsRepo;

    public MyProfileViewModelBase(AnalyticsRepository analyticsRepo,
                                  ResourceProvider resourceClient, MainViewModel mainViewModel) {
        super(resourceClient, mainViewModel);
        this.analyticsRepo = analyticsRepo;
    }

    /**
     * Initialized after the super constructor returns but before analyticsRepo is assigned. That
     * order does not matter, because CloseMyProfileAction reads analyticsRepo only when it is
     * invoked.
     */
    public final ui.model.Header screen =
        new Header(R.string.my_profile_title,
            new UpButton(new CloseMyProfileAction()), null, null, 28);

    @Override
    public Header getEventSource() {
        return screen;
    }


    final class CloseMyProfileAction extends Lambda<Unit> implements Function0<Unit> {

        public CloseMyProfileAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            MyProfileViewModelBase viewModel = MyProfileViewModelBase.this;
            viewModel.analyticsRepo.reportMetric(EventCategory.SIDE_MENU, CloseEvent.SIDE_MENU_MYPROFILE_CLOSE);
            viewModel.analyticsRepo.trackCustomEvent(SideMenuScreen.SIDE_MENU, SideMenuEvent.SIDE_MENU_MY_PROFILE_CLOSE);
            viewModel.commands.setValue(NavigateBack.INSTANCE);


            return Unit.INSTANCE;


        }


    }

    public final void trackMenuClick ( MenuElement menuElementId){
        // A null element throws here before anything is tracked; every click is attributed to
        // MY_PROFILE_MENU_SCREEN.
        Intrinsics.checkNotNullParameter(menuElementId, "menuElementId");
        this.analyticsRepo.trackClickEvent(menuElementId, AnalyticsScreen.MY_PROFILE_MENU_SCREEN);
    }

}
