/*
 * Koin definition that returns the platform's process-wide android.webkit.CookieManager from
 * getInstance() rather than creating one, so every consumer works on the same cookie store.
 */
package app.di;

import android.webkit.CookieManager;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CookieManagerFactory extends Lambda<CookieManager> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, CookieManager> {
    public final static CookieManagerFactory INSTANCE = new CookieManagerFactory();

    public CookieManagerFactory() {
        super(2);
    }

    @Override
    public CookieManager invoke(Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        CookieManager instance = CookieManager.getInstance();
        // Guards against a null from the platform call, throwing here instead of at a later use.
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        return instance;
    }
}
