/*
 * Click handler for the header badge button: it picks a destination and an analytics label from
 * the badge number, records the click, then posts a navigation command to the shared command
 * event.
 */
package app.home.items;

import analytics.AnalyticsScreen;
import androidx.navigation.ActionOnlyNavDirections;
import app.command.CommandLiveEvent;
import app.command.NavigateWithAction;
import app.command.SimpleCommand;
import app.tracking2.HomeButton;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ui.model.BadgeInfo;

public final class BrideTiaClickAction extends Lambda implements Function0 {
    public final BadgeInfo badgeInfo;
    public final BaseHeaderItemProvider provider;
    public final CommandLiveEvent<SimpleCommand> command;

    @Override
    public Object invoke() {
        // Zero maps to the dashboard, and every other number, negative ones included, maps to
        // trips; for example, number 3 tracks the trips button and opens the trips destination.
        HomeButton analyticsAction = badgeInfo.number == 0 ? HomeButton.CAROUSEL_BRIDETIA_DASHBOARD_BUTTON : HomeButton.CAROUSEL_BRIDETIA_TRIPS_BUTTON;
        ActionOnlyNavDirections navDirections = badgeInfo.number == 0 ? new ActionOnlyNavDirections(R.id.brideTiaAction) : new ActionOnlyNavDirections(R.id.brideTiaTripsAction);
        provider.analyticsRepo.trackClickEvent(analyticsAction, AnalyticsScreen.HOME_SCREEN);
        command.setValue(new NavigateWithAction(navDirections));
        return Unit.INSTANCE;
    }

    public BrideTiaClickAction(BadgeInfo badgeInfo, BaseHeaderItemProvider headerItemProvider, CommandLiveEvent<SimpleCommand> commandLiveEvent) {
        // Arity 0 matches Function0: invoke takes no arguments and returns Unit.
        super(0);
        this.badgeInfo = badgeInfo;
        this.provider = headerItemProvider;
        this.command = commandLiveEvent;
    }
}
