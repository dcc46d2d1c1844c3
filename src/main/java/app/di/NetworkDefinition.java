/*
 * Koin definition that builds ChatAnalytics from a CoroutineScope, the AnalyticsRepository and a
 * ChatEventsBroadcaster, all resolved from the calling scope.
 */
package app.di;

import analytics.AnalyticsRepository;
import app.chat.ChatAnalytics;
import app.chat.ChatEventsBroadcaster;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class NetworkDefinition extends Lambda implements Function2 {
    public static final NetworkDefinition INSTANCE = new NetworkDefinition();

    public NetworkDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The CoroutineScope is looked up without a qualifier, so whichever plain CoroutineScope
        // binding exists is used. SettingsDefinition requests ChatAnalytics by type when it builds
        // GliaChatClient.
        return new ChatAnalytics(
                (CoroutineScope) single.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                (AnalyticsRepository) single.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
                (ChatEventsBroadcaster) single.get(Reflection.getOrCreateKotlinClass(ChatEventsBroadcaster.class), null, null)
        );
    }
}
