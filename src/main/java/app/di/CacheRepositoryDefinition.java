/*
 * Koin definition that produces an FcmListenerImpl wired to an AnalyticsTracker, an
 * AnalyticsRepository and a PushNotifier, all taken from the scope being resolved.
 */
package app.di;

import analytics.AnalyticsRepository;
import app.analytics.appsflyer.AnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import pushnotifications.FcmListenerImpl;
import pushnotifications.PushNotifier;
import org.koin.core.scope.Scope;

public final class CacheRepositoryDefinition extends Lambda implements Function2 {
    public static final CacheRepositoryDefinition INSTANCE = new CacheRepositoryDefinition();

    public CacheRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;

        // These checks throw when Koin passes a null scope or parameter holder. The quoted names
        // only label the error.
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        // Dependencies are fetched without a qualifier and in constructor order. If any of the
        // three is unbound, resolution stops there and no listener is created.
        return new FcmListenerImpl(
                (AnalyticsTracker) single.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null),
                (AnalyticsRepository) single.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
                (PushNotifier) single.get(Reflection.getOrCreateKotlinClass(PushNotifier.class), null, null)
        );
    }
}
