/*
 * Koin definition that creates ResourceSummaryRepoImpl from the ApiService and the dispatcher
 * bound under ServiceModule.ioDispatcherQualifier.
 */
package app.di;

import app.data.ApiService;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;
import app.remoteconfig.model.ResourceSummaryRepoImpl;

public final class LoginDefinition extends Lambda implements Function2 {
    public static final LoginDefinition INSTANCE = new LoginDefinition();

    public LoginDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        StringQualifier namedQualifier = ServiceModule.ioDispatcherQualifier;
        // ApiService resolves by type alone; the dispatcher resolves by type plus the named
        // qualifier. Both lookups pass no parameters, and the argument order matches the
        // two-argument constructor call.
        return new ResourceSummaryRepoImpl(
                (ApiService) single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null),
                (CoroutineDispatcher) single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), namedQualifier, null)
        );
    }
}
