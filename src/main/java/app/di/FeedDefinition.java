/*
 * Koin definition that builds LoginRepoImpl from ten dependencies: the API client, the IO
 * dispatcher, analytics, preferences, policies, summary, TalvaTra, user profile, user-state and
 * engagement holders. Each one is resolved from the scope passed to invoke. Every listed type must
 * therefore be bound by the time a LoginRepoImpl is first requested.
 */
package app.di;

import analytics.AnalyticsRepository;
import app.data.ApiService;
import app.chat.EngagementStateHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.login.LoginRepoImpl;
import app.network.TalvaTra;
import org.koin.core.parameter.ParametersHolder;
import app.policies.PoliciesRepository;
import app.prefs.PreferencesRepository;
import app.userprofile.UserProfileRepository;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;
import app.remoteconfig.model.SummaryRepository;
import app.auth.state.RtUserStateStore;

public final class FeedDefinition extends Lambda implements Function2 {
    public static final FeedDefinition INSTANCE = new FeedDefinition();

    public FeedDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the CoroutineDispatcher lookup is qualified; the other nine dependencies are
        // resolved by class alone.
        StringQualifier namedQualifier = ServiceModule.ioDispatcherQualifier;
        // Arguments are resolved left to right in constructor order, and a failure in any lookup
        // stops the repository from being built. TalvaTra is registered in ModuleDefinition as a
        // root-scope singleton.
        return new LoginRepoImpl(
                (ApiService) single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null),
                (CoroutineDispatcher) single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), namedQualifier, null),
                (AnalyticsRepository) single.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
                (PreferencesRepository) single.get(Reflection.getOrCreateKotlinClass(PreferencesRepository.class), null, null),
                (PoliciesRepository) single.get(Reflection.getOrCreateKotlinClass(PoliciesRepository.class), null, null),
                (SummaryRepository) single.get(Reflection.getOrCreateKotlinClass(SummaryRepository.class), null, null),
                (TalvaTra) single.get(Reflection.getOrCreateKotlinClass(TalvaTra.class), null, null),
                (UserProfileRepository) single.get(Reflection.getOrCreateKotlinClass(UserProfileRepository.class), null, null),
                (RtUserStateStore) single.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null),
                (EngagementStateHolder) single.get(Reflection.getOrCreateKotlinClass(EngagementStateHolder.class), null, null)
        );
    }
}
