/*
 * Creates a DeepLinkResolverImpl whenever Koin invokes it and resolves its single dependency from
 * the invoking scope.
 */
package app.di;

import com.calnoto.consumer.data.deeplink.DeepLinkResolverImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.scope.Scope;

/**
 * Koin definition that gives DeepLinkResolverImpl the default CoroutineScope binding from the scope.
 */
public final class DataSourceFactory extends Lambda implements Function2 {
    /**
     * Stateless, so this single instance can stand in for the definition wherever it is
     * registered.
     */
    public static final DataSourceFactory INSTANCE = new DataSourceFactory();

    public DataSourceFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        // The cast assumes the binding is a CoroutineScope. The second invoke argument is never
        // read, so parameters passed at injection time have no effect on the resolver.
        return new DeepLinkResolverImpl((CoroutineScope) single.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null));
    }
}
