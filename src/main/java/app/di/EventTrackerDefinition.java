/*
 * Koin definition that constructs a GroupRepository from the AnalyticsRepository, the ApiService
 * and the coroutine dispatcher bound under ServiceModule's ioDispatcherQualifier.
 */
package app.di;

import analytics.AnalyticsRepository;
import app.data.ApiService;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.functions.Function2;
import groups.GroupRepository;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

public final class EventTrackerDefinition extends Lambda implements Function2 {
    public static final EventTrackerDefinition INSTANCE = new EventTrackerDefinition();

    public EventTrackerDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The qualifier is read from ServiceModule, so this lookup uses the same qualifier object
        // as the other dispatcher lookups in this package.
        StringQualifier namedQualifier = ServiceModule.ioDispatcherQualifier;
        // The dispatcher is the only qualified lookup here; AnalyticsRepository and ApiService
        // resolve by type alone. Arguments are evaluated left to right, so the dispatcher is
        // requested last.
        return new GroupRepository(
                (AnalyticsRepository) single.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
                (ApiService) single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null),
                (CoroutineDispatcher) single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), namedQualifier, null)
        );
    }
}
