/*
 * Creates a DeepLinkEnablerImpl on each Koin invocation, with a CoroutineScope as its only
 * constructor argument.
 */
package app.di;

import com.calnoto.consumer.data.deeplink.DeepLinkEnablerImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.scope.Scope;

/**
 * Koin definition that gives DeepLinkEnablerImpl the default CoroutineScope binding from the scope.
 */
public final class LocalDataSourceFactory extends Lambda implements Function2 {
    /**
     * Carries no fields, so sharing this one instance changes nothing between invocations.
     */
    public static final LocalDataSourceFactory INSTANCE = new LocalDataSourceFactory();

    public LocalDataSourceFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        // Only the scope argument is used; injection-time parameters are ignored. A missing
        // CoroutineScope binding makes get throw before the enabler exists.
        return new DeepLinkEnablerImpl((CoroutineScope) single.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null));
    }
}
