/*
 * Koin definition that assembles PoliciesRepoImpl from the IO-qualified coroutine dispatcher, the
 * ApiService, the PreferencesRepository, the AnalyticsRepository and the Moshi instance, all from
 * the calling scope.
 */
package app.di;

import analytics.AnalyticsRepository;
import app.data.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.Moshi;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import app.policies.PoliciesRepoImpl;
import app.prefs.PreferencesRepository;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

public final class SessionManagerDefinition extends Lambda implements Function2 {
    public static final SessionManagerDefinition INSTANCE = new SessionManagerDefinition();

    public SessionManagerDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // With this named qualifier, the lookup reaches the dispatcher bound under that name and
        // not an unqualified CoroutineDispatcher binding.
        StringQualifier namedQualifier = ServiceModule.ioDispatcherQualifier;
        // The dispatcher comes first here, while in LoginDefinition the ApiService leads. Each
        // definition follows its own constructor's parameter order, so argument positions must not
        // be copied between files.
        return new PoliciesRepoImpl(
                (CoroutineDispatcher) single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), namedQualifier, null),
                (ApiService) single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null),
                (PreferencesRepository) single.get(Reflection.getOrCreateKotlinClass(PreferencesRepository.class), null, null),
                (AnalyticsRepository) single.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
                (Moshi) single.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null)
        );
    }
}
