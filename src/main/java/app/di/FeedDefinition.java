package app.di;

import analytics.AnalyticsRepository;
import app.data.ApiService;
import app.chat.EngagementStateHolder;
import checks.Intrinsics;
import coroutines.CoroutineDispatcher;
import functions.Function2;
import jvm.Lambda;
import jvm.Reflection;
import app.login.LoginRepoImpl;
import network.ApiSession;
import parameter.ParametersHolder;
import app.policies.PoliciesRepository;
import preferences.PreferencesRepository;
import app.userprofile.UserProfileRepository;
import qualifier.NamedQualifier;
import scope.Scope;
import app.remoteconfig.model.SummaryRepository;
import userstate.UserStateStore;

/**
 * Single definition building LoginRepoImpl from ten dependencies, despite the class name.
 */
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
        // Only the dispatcher is qualified; the other nine lookups use the default binding.
        NamedQualifier namedQualifier = ServiceModule.ioDispatcherQualifier;
        // Argument order must follow the constructor exactly; the casts depend on each lookup
        // returning the listed type.
        return new LoginRepoImpl(
                (ApiService) single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null),
                (CoroutineDispatcher) single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), namedQualifier, null),
                (AnalyticsRepository) single.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
                (PreferencesRepository) single.get(Reflection.getOrCreateKotlinClass(PreferencesRepository.class), null, null),
                (PoliciesRepository) single.get(Reflection.getOrCreateKotlinClass(PoliciesRepository.class), null, null),
                (SummaryRepository) single.get(Reflection.getOrCreateKotlinClass(SummaryRepository.class), null, null),
                (ApiSession) single.get(Reflection.getOrCreateKotlinClass(ApiSession.class), null, null),
                (UserProfileRepository) single.get(Reflection.getOrCreateKotlinClass(UserProfileRepository.class), null, null),
                (UserStateStore) single.get(Reflection.getOrCreateKotlinClass(UserStateStore.class), null, null),
                (EngagementStateHolder) single.get(Reflection.getOrCreateKotlinClass(EngagementStateHolder.class), null, null)
        );
    }
}
