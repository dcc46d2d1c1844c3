/*
 * Click handler for the trip header icon. invoke first records a TRIP_HEADER_ICON click on the
 * dashboard screen, then passes a fresh TripsAction wrapping the stored InitialTab to the navigate
 * callback, so the trips screen starts on the tab given at construction. Tracker, callback and tab
 * are final, so every invocation sends the same event and opens the same tab.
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

public final class TripHeaderTabOverlayAction extends Lambda implements Function0 {
    public final InitialTab initialTab;
    public final Function1<androidx.navigation.NavDirections, Unit> navigate;
    public final AnalyticsRepository tracker;

    @Override
    public Object invoke() {
        tracker.trackClickEvent(EventInfo.TRIP_HEADER_ICON, AnalyticsScreen.RT_DASHBOARD_SCREEN);
        navigate.invoke(new TripsAction(initialTab));
        return Unit.INSTANCE;
    }

    public TripHeaderTabOverlayAction(AnalyticsRepository tracker, Function1<? super androidx.navigation.NavDirections, Unit> navigate, InitialTab initialTab) {
        super(0);
        this.tracker = tracker;
        this.navigate = (Function1<androidx.navigation.NavDirections, Unit>) navigate;
        this.initialTab = initialTab;
    }
}
