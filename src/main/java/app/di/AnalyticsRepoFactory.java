/*
 * Builds an AnalyticsRepoImpl for Koin. Nine of its ten constructor arguments are resolved from
 * the calling Scope and passed by position in the order the constructor declares them. The
 * main-thread dispatcher is the one argument taken straight from Dispatchers instead of from the
 * container.
 */
package app.di;

import android.app.Application;

import app.analytics.appsflyer.AnalyticsTracker;
import app.analytics.work.EventTracker;
import com.squareup.moshi.Moshi;
import app.data.ApiService;
import app.permission.checks.PermissionChecker;
import app.talvatra.SessionStorage;
import app.prefs.PreferencesRepository;
import com.calnoto.consumer.data.analytics.AnalyticsRepoImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.scope.Scope;

public final class AnalyticsRepoFactory extends Lambda implements Function2 {
    /**
     * Holds no state, so Koin can be given this one shared instance instead of a new object each
     * time.
     */
    public static final AnalyticsRepoFactory INSTANCE = new AnalyticsRepoFactory();

    public AnalyticsRepoFactory() {
        // Arity 2 matches Function2: Koin calls invoke with the scope and the definition
        // parameters.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is the Scope that dependencies are resolved from; the second, the
        // definition parameters, is never read.
        Scope single = (Scope) obj;
        // Each get looks up a binding by class. The CoroutineDispatcher lookup also passes
        // ServiceModule.ioDispatcherQualifier, so it picks that qualified dispatcher and not an
        // unqualified one. If any binding is missing, get throws and no repository is built.
        return new AnalyticsRepoImpl((Application) single.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), Dispatchers.getMain(), (CoroutineDispatcher) single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), ServiceModule.ioDispatcherQualifier, null), (ApiService) single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (AnalyticsTracker) single.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null), (PreferencesRepository) single.get(Reflection.getOrCreateKotlinClass(PreferencesRepository.class), null, null), (PermissionChecker) single.get(Reflection.getOrCreateKotlinClass(PermissionChecker.class), null, null), (SessionStorage) single.get(Reflection.getOrCreateKotlinClass(SessionStorage.class), null, null), (EventTracker) single.get(Reflection.getOrCreateKotlinClass(EventTracker.class), null, null), (Moshi) single.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null));
    }
}
