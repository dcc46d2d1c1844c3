/*
 * Koin definition that creates a DeepLinkSubscriber from the AppsFlyerLib instance and a
 * DeepLinkListener. Both are looked up in the scope Koin passes in as the first argument.
 */
package app.di;

import app.analytics.appsflyer.DeepLinkListener;
import app.analytics.appsflyer.DeepLinkSubscriber;
import kotlin.jvm.internal.Intrinsics;
import com.appsflyer.AppsFlyerLib;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AppsFlyerDefinition extends Lambda implements Function2 {
    public static final AppsFlyerDefinition INSTANCE = new AppsFlyerDefinition();

    public AppsFlyerDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both dependencies are resolved without a qualifier, so they must be bound under their
        // plain types. The argument order follows DeepLinkSubscriber's constructor.
        return new DeepLinkSubscriber(
                (AppsFlyerLib) single.get(Reflection.getOrCreateKotlinClass(AppsFlyerLib.class), null, null),
                (DeepLinkListener) single.get(Reflection.getOrCreateKotlinClass(DeepLinkListener.class), null, null)
        );
    }
}
