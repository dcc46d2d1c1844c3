package app.di;

import fn.Scope;
import n3.Intrinsics;
import yi.Function2;
import zi.Lambda;

/**
 * Declared as Object, so consumers must resolve it by that erased type.
 */
public final class DefaultConfigFactory extends Lambda implements Function2<Scope, cn.a_2, Object> {
    public final static DefaultConfigFactory INSTANCE = new DefaultConfigFactory();

    public DefaultConfigFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope $this$single, cn.a_2 it) {
        Intrinsics.f($this$single, "$this$single");
        Intrinsics.f(it, "it");
        // Returns a static value rather than building a new object.
        return pl.p0_2.b;
    }
}
