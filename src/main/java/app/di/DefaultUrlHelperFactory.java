package app.di;

import app.url.DefaultUrlHelper;
import fn.Scope;
import n3.Intrinsics;
import yi.Function2;
import zi.Lambda;

/**
 * Factory for DefaultUrlHelper, built with no dependencies.
 */
public final class DefaultUrlHelperFactory extends Lambda implements Function2<Scope, cn.a_2, DefaultUrlHelper> {
    public final static DefaultUrlHelperFactory INSTANCE = new DefaultUrlHelperFactory();

    public DefaultUrlHelperFactory() {
        super(2);
    }

    @Override
    public DefaultUrlHelper invoke(Scope $this$single, cn.a_2 it) {
        Intrinsics.f($this$single, "$this$single");
        Intrinsics.f(it, "it");
        // A new helper per call; reuse relies on the single binding.
        return new DefaultUrlHelper();
    }
}
