/*
 * Concrete provider that adds the coroutine fetch of header items to the base builders, running
 * that fetch on the dispatcher held by the base class.
 */
package app.home.items;

import app.cards.CardContent;
import app.command.CommandLiveEvent;
import app.command.SimpleCommand;
import kotlinx.coroutines.BuildersKt;
import analytics.AnalyticsRepository;
import app.prefs.PreferencesRepository;
import app.resources.ResourceProvider;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultHeaderItemProvider extends BaseHeaderItemProvider {
    public DefaultHeaderItemProvider(CoroutineDispatcher coroutineDispatcher, AnalyticsRepository analyticsRepo, ResourceProvider resourceClient, PreferencesRepository sharedPreferencesRepo) {
        super(coroutineDispatcher, analyticsRepo, resourceClient, sharedPreferencesRepo);
    }

    @Override // app.home.items.HeaderItemProvider
    public Object fetchHeaderItems(CommandLiveEvent<SimpleCommand> command, boolean rtOnboardingEnabled, Continuation<? super List<? extends CardContent>> continuation) {
        // withContext moves the block onto the dispatcher and returns either its result or the
        // suspended marker, resuming the caller's continuation when the block completes. Each call
        // builds a new CommonItemsCoroutine with this provider, the command and the onboarding
        // flag.
        return BuildersKt.withContext(dispatcher, (scope, cont) -> new CommonItemsCoroutine(this, command, rtOnboardingEnabled).invoke(scope, cont), continuation);
    }
}
