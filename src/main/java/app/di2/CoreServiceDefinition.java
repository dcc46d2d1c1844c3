/*
 * Koin provider lambda that creates an IdCardDeepLinkStarter from four dependencies taken from the
 * resolving scope.
 */
package app.di2;

import app.deeplink2.IdCardDeepLinkStarter;
import app.policies.PoliciesRepository;
import app.remoteconfig.LandingDataSource;
import deeplink2.DeepLinkNavigator;
import app.device.DeviceStateClient;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class CoreServiceDefinition extends Lambda implements Function2 {
    public static final CoreServiceDefinition INSTANCE = new CoreServiceDefinition();

    public CoreServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // Each lookup is by type only, with no qualifier and no parameters, and the second invoke
        // argument is unused. A new object is built on each call; whether Koin reuses it depends
        // on the kind of definition it is registered with.
        return new IdCardDeepLinkStarter((DeviceStateClient) scope.get(Reflection.getOrCreateKotlinClass(DeviceStateClient.class), null, null), (PoliciesRepository) scope.get(Reflection.getOrCreateKotlinClass(PoliciesRepository.class), null, null), (DeepLinkNavigator) scope.get(Reflection.getOrCreateKotlinClass(DeepLinkNavigator.class), null, null), (LandingDataSource) scope.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null));
    }
}
