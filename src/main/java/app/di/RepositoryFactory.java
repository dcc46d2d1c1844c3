/*
 * Wires a TokenRefreshManager with the API service, a foreground-state source and a coroutine
 * scope. All three are resolved by class, without qualifiers, from the Koin scope that invokes it.
 */
package app.di;

import app.authtoken.TokenRefreshManager;
import app.data.ApiService;
import app.lifecycle.ForegroundStateSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.scope.Scope;

public final class RepositoryFactory extends Lambda implements Function2 {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    public RepositoryFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        // Lookups run left to right, ApiService first. If any binding is missing, get throws and
        // the later lookups never run. The order of arguments must match TokenRefreshManager's
        // constructor.
        return new TokenRefreshManager((ApiService) single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (ForegroundStateSource) single.get(Reflection.getOrCreateKotlinClass(ForegroundStateSource.class), null, null), (CoroutineScope) single.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null));
    }
}
