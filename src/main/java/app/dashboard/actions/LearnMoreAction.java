/*
 * Click handler for the dashboard's learn-more button. invoke records a LEARN_MORE_BUTTON click on
 * the dashboard screen, then builds a PerformanceAction from the stored operatorId and hands it to
 * the navigate callback as navigation directions. A new PerformanceAction is created on each call,
 * while the operator id, tracker and callback are fixed at construction.
 */
package app.dashboard.actions;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;
import app.dashboard2.PerformanceAction;
import app.tracking2.EventInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LearnMoreAction extends Lambda implements Function0 {
    public final Function1<androidx.navigation.NavDirections, Unit> navigate;
    public final String operatorId;
    public final AnalyticsRepository tracker;

    @Override
    public Object invoke() {
        tracker.trackClickEvent(EventInfo.LEARN_MORE_BUTTON, AnalyticsScreen.RT_DASHBOARD_SCREEN);
        navigate.invoke(new PerformanceAction(operatorId));
        return Unit.INSTANCE;
    }

    public LearnMoreAction(AnalyticsRepository tracker, Function1<? super androidx.navigation.NavDirections, Unit> navigate, String operatorId) {
        super(0);
        this.tracker = tracker;
        this.navigate = (Function1<androidx.navigation.NavDirections, Unit>) navigate;
        this.operatorId = operatorId;
    }
}
