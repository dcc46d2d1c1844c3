/*
 * Builds an EmailDocumentsRepoImpl from the ApiService binding and the CoroutineDispatcher
 * registered under ServiceModule.ioDispatcherQualifier. AnalyticsRepoFactory requests that same
 * qualified dispatcher.
 */
package app.di;

import app.activation.EmailDocumentsRepoImpl;
import app.data.ApiService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineDispatcher;
import org.koin.core.scope.Scope;

public final class SessionUseCaseFactory extends Lambda implements Function2 {
    public static final SessionUseCaseFactory INSTANCE = new SessionUseCaseFactory();

    public SessionUseCaseFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        // Without the qualifier, get would look up an unqualified CoroutineDispatcher, which may
        // not exist or may be a different dispatcher.
        return new EmailDocumentsRepoImpl((ApiService) single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (CoroutineDispatcher) single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), ServiceModule.ioDispatcherQualifier, null));
    }
}
