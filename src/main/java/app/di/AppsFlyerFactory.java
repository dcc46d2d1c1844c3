/*
 * Koin definition that hands out the AppsFlyer SDK: invoke only null-checks the scope and
 * parameters, then returns AppsFlyerLib.getInstance(), which is the SDK's shared object, instead
 * of building one.
 */
package app.di;

import com.appsflyer.AppsFlyerLib;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AppsFlyerFactory extends Lambda<AppsFlyerLib> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, AppsFlyerLib> {
    public final static AppsFlyerFactory INSTANCE = new AppsFlyerFactory();

    public AppsFlyerFactory() {
        super(2);
    }

    @Override
    public AppsFlyerLib invoke(Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        // Throws at once if the SDK returns null, so callers can treat the result as non-null.
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        return instance;
    }
}
