/*
 * Koin definition that assembles an AppsFlyerAnalytics from an Android Context, the AppsFlyerLib
 * instance and a ResourceProvider, all resolved from the calling scope.
 */
package app.di;

import android.content.Context;

import app.analytics.appsflyer.AppsFlyerAnalytics;
import kotlin.jvm.internal.Intrinsics;
import com.appsflyer.AppsFlyerLib;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import app.resources.ResourceProvider;
import org.koin.core.scope.Scope;

public final class AttributionDefinition extends Lambda implements Function2 {
    public static final AttributionDefinition INSTANCE = new AttributionDefinition();

    public AttributionDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The three gets run left to right before the constructor is called. For example, a
        // missing Context binding fails the whole definition before AppsFlyerLib is even
        // requested.
        return new AppsFlyerAnalytics(
                (Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (AppsFlyerLib) single.get(Reflection.getOrCreateKotlinClass(AppsFlyerLib.class), null, null),
                (ResourceProvider) single.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null)
        );
    }
}
