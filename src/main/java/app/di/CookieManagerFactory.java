package app.di;

import android.webkit.CookieManager;
import fn.Scope;
import n3.Intrinsics;
import yi.Function2;
import zi.Lambda;

/**
 * Exposes the platform's shared WebView CookieManager through the scope.
 */
public final class CookieManagerFactory extends Lambda implements Function2<Scope, cn.a_2, CookieManager> {
    public final static CookieManagerFactory INSTANCE = new CookieManagerFactory();

    public CookieManagerFactory() {
        super(2);
    }

    @Override
    public CookieManager invoke(Scope $this$single, cn.a_2 it) {
        Intrinsics.f($this$single, "$this$single");
        Intrinsics.f(it, "it");
        CookieManager instance = CookieManager.getInstance();
        // Null check on the platform singleton so callers never receive null.
        Intrinsics.e(instance, "getInstance()");
        return instance;
    }
}
