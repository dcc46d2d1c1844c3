/*
 * Side-menu click handler on the dashboard. invoke first records a BRIDETIA_SIDE_MENU click
 * against the dashboard screen, then navigates using an ActionOnlyNavDirections that holds only
 * the settingsAction ID. Because of this order, the analytics event is sent even when the navigate
 * callback throws.
 */
package app.dashboard.actions;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;
import app.tracking2.EventInfo;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SideMenuSettingsAction extends Lambda implements Function0 {
    public final Function1<androidx.navigation.NavDirections, Unit> navigate;

    public final AnalyticsRepository tracker;

    @Override
    public Object invoke() {
        tracker.trackClickEvent(EventInfo.BRIDETIA_SIDE_MENU, AnalyticsScreen.RT_DASHBOARD_SCREEN);
        navigate.invoke(new androidx.navigation.ActionOnlyNavDirections(R.id.settingsAction));
        return Unit.INSTANCE;
    }

    public SideMenuSettingsAction(AnalyticsRepository tracker, Function1<? super androidx.navigation.NavDirections, Unit> navigate) {
        super(0);
        this.tracker = tracker;
        this.navigate = (Function1<androidx.navigation.NavDirections, Unit>) navigate;
    }
}
