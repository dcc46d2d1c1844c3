/*
 * Dashboard click handler for an info link: each call records a click on the soft-braking link for
 * the dashboard screen, then passes the captured content to the supplied callback.
 */
package app.dashboard3;

import com.calnoto.consumer.presentation.shared.info.InfoContent;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import app.tracking2.TripsElement;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class InfoContentClickHandler extends Lambda implements Function0 {
    public final AnalyticsRepository $analyticsRepo;
    public final InfoContent $content;
    public final Function1<InfoContent, Unit> $onContentClick;

    public Object invoke() {
        // Tracking runs before the callback, so the click is logged even if the callback navigates
        // away or throws.
        this.$analyticsRepo.trackClickEvent(TripsElement.SOFT_BRAKING_LINK, AnalyticsScreen.RT_DASHBOARD_SCREEN);
        this.$onContentClick.invoke(this.$content);
        return Unit.INSTANCE;
    }

    public InfoContentClickHandler(AnalyticsRepository analyticsRepository, Function1<? super InfoContent, Unit> function1, InfoContent infoContent) {
        super(0);
        this.$analyticsRepo = analyticsRepository;
        this.$onContentClick = (Function1<InfoContent, Unit>) function1;
        this.$content = infoContent;
    }
}
