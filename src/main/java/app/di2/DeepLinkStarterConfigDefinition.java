/*
 * Koin provider lambda that builds a DeepLinkStarterConfig from the scope's DeepLinkNavigator and
 * LandingDataSource.
 */
package app.di2;

import app.deeplink2.DeepLinkStarterConfig;
import app.remoteconfig.LandingDataSource;
import deeplink2.DeepLinkNavigator;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class DeepLinkStarterConfigDefinition extends Lambda implements Function2 {
    public static final DeepLinkStarterConfigDefinition INSTANCE = new DeepLinkStarterConfigDefinition();

    public DeepLinkStarterConfigDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // Both lookups use no qualifier and no parameters, so the unqualified definitions of each
        // type are used. The parameter holder argument is ignored.
        return new DeepLinkStarterConfig((DeepLinkNavigator) scope.get(Reflection.getOrCreateKotlinClass(DeepLinkNavigator.class), null, null), (LandingDataSource) scope.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null));
    }
}
