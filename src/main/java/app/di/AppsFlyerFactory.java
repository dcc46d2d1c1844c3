package app.di;

import com.appsflyer.AppsFlyerLib;
import fn.Scope;
import n3.Intrinsics;
import yi.Function2;
import zi.Lambda;

/**
 * Returns the process-wide AppsFlyer singleton rather than a new object.
 */
public final class AppsFlyerFactory extends Lambda implements Function2<Scope, cn.a_2, AppsFlyerLib> {
    public final static AppsFlyerFactory INSTANCE = new AppsFlyerFactory();

    public AppsFlyerFactory() {
        super(2);
    }

    @Override
    public AppsFlyerLib invoke(Scope $this$single, cn.a_2 it) {
        Intrinsics.f($this$single, "$this$single");
        Intrinsics.f(it, "it");
        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        // Fails fast with a clear message if getInstance ever yields null.
        Intrinsics.e(instance, "getInstance()");
        return instance;
    }
}
