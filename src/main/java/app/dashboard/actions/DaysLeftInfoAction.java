/*
 * Click handler for the dashboard's days-left link. invoke first records a DAYS_LEFT_LINK click
 * against the dashboard screen, then passes the stored InfoContent to the navigate callback, and
 * returns Unit. The tracker, callback and content are fixed at construction, so every click
 * repeats the same event and destination.
 */
package app.dashboard.actions;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;
import app.tracking2.EventInfo;
import com.calnoto.consumer.presentation.shared.info.InfoContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DaysLeftInfoAction extends Lambda implements Function0 {
    public final InfoContent content;
    public final Function1<InfoContent, Unit> navigate;
    public final AnalyticsRepository tracker;

    @Override
    public Object invoke() {
        tracker.trackClickEvent(EventInfo.DAYS_LEFT_LINK, AnalyticsScreen.RT_DASHBOARD_SCREEN);
        navigate.invoke(content);
        return Unit.INSTANCE;
    }

    public DaysLeftInfoAction(AnalyticsRepository tracker, Function1<? super InfoContent, Unit> navigate, InfoContent content) {
        super(0);
        this.tracker = tracker;
        this.navigate = (Function1<InfoContent, Unit>) navigate;
        this.content = content;
    }
}
