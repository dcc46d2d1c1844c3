/*
 * Click handler for the claims carousel button: it reports the click on the home screen, then
 * posts a navigation command to the claims destination through the shared command event.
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

public final class ClaimsClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final BaseHeaderItemProvider provider;
    public final CommandLiveEvent<SimpleCommand> command;

    @Override
    public Unit invoke() {
        // There is no branch, so every click records analytics first and then posts the same
        // navigation.
        provider.analyticsRepo.trackClickEvent(HomeButton.CAROUSEL_CLAIMS_BUTTON, AnalyticsScreen.HOME_SCREEN);
        command.setValue(new NavigateWithAction(new ActionOnlyNavDirections(R.id.claimsAction)));
        return Unit.INSTANCE;
    }

    public ClaimsClickAction(BaseHeaderItemProvider headerItemProvider, CommandLiveEvent<SimpleCommand> commandLiveEvent) {
        // Arity 0 tells the Lambda base that invoke takes no arguments.
        super(0);
        this.provider = headerItemProvider;
        this.command = commandLiveEvent;
    }
}
