/*
 * Click handler for the policies carousel button: it records the click, then navigates to either
 * the policy list or a single policy, depending on a flag fixed at construction.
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

public final class PoliciesClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final BaseHeaderItemProvider provider;
    public final boolean hasPolicyList;
    public final CommandLiveEvent<SimpleCommand> command;

    @Override
    public Unit invoke() {
        provider.analyticsRepo.trackClickEvent(HomeButton.CAROUSEL_POLICIES_BUTTON, AnalyticsScreen.HOME_SCREEN);
        // true picks the list destination and false the single-policy one; for example, a handler
        // built with false always opens policyAction.
        ActionOnlyNavDirections navDirections = hasPolicyList ? new ActionOnlyNavDirections(R.id.policyListAction) : new ActionOnlyNavDirections(R.id.policyAction);
        command.setValue(new NavigateWithAction(navDirections));
        return Unit.INSTANCE;
    }

    public PoliciesClickAction(BaseHeaderItemProvider headerItemProvider, boolean z, CommandLiveEvent<SimpleCommand> commandLiveEvent) {
        super(0);
        this.provider = headerItemProvider;
        // The flag is captured once and stays fixed for this handler's lifetime.
        this.hasPolicyList = z;
        this.command = commandLiveEvent;
    }
}
