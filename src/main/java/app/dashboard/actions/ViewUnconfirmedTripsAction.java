/*
 * Click handler for the dashboard link to review and confirm all trips. invoke records a
 * REVIEW_AND_CONFIRMED_ALL_TRIPS_LINK click on the dashboard screen, then navigates with a
 * TripsAction that always opens the unconfirmed tab. The event is sent before navigation, so it is
 * logged even if the callback throws.
 */
package app.dashboard.actions;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;
import app.dashboard2.TripsAction;
import app.tracking2.EventInfo;
import com.calnoto.bridetia.presentation.trips.InitialTab;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewUnconfirmedTripsAction extends Lambda implements Function0 {
    public final Function1<androidx.navigation.NavDirections, Unit> navigate;
    public final AnalyticsRepository tracker;

    @Override
    public Object invoke() {
        tracker.trackClickEvent(EventInfo.REVIEW_AND_CONFIRMED_ALL_TRIPS_LINK, AnalyticsScreen.RT_DASHBOARD_SCREEN);
        // The tab is fixed in code rather than passed in, so every call lands on the unconfirmed
        // list regardless of how the action was built.
        InitialTab tab = InitialTab.UNCONFIRMED;
        navigate.invoke(new TripsAction(tab));
        return Unit.INSTANCE;
    }

    public ViewUnconfirmedTripsAction(AnalyticsRepository tracker, Function1<? super androidx.navigation.NavDirections, Unit> navigate) {
        super(0);
        this.tracker = tracker;
        this.navigate = (Function1<androidx.navigation.NavDirections, Unit>) navigate;
    }
}
