/*
 * Click handler for the dashboard's view-trips link. invoke records a VIEW_TRIPS_LINK click on the
 * dashboard screen, then navigates with a TripsAction that always opens the confirmed tab.
 * Tracking precedes navigation, so the event is logged even if the navigate callback throws.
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

public final class ViewConfirmedTripsAction extends Lambda implements Function0 {
    public final Function1<androidx.navigation.NavDirections, Unit> navigate;
    public final AnalyticsRepository tracker;

    @Override
    public Object invoke() {
        tracker.trackClickEvent(EventInfo.VIEW_TRIPS_LINK, AnalyticsScreen.RT_DASHBOARD_SCREEN);
        // The tab is fixed here rather than supplied by the constructor, unlike the trip header
        // actions, so this action can only open the confirmed list.
        InitialTab tab = InitialTab.CONFIRMED;
        navigate.invoke(new TripsAction(tab));
        return Unit.INSTANCE;
    }

    public ViewConfirmedTripsAction(AnalyticsRepository tracker, Function1<? super androidx.navigation.NavDirections, Unit> navigate) {
        super(0);
        this.tracker = tracker;
        this.navigate = (Function1<androidx.navigation.NavDirections, Unit>) navigate;
    }
}
