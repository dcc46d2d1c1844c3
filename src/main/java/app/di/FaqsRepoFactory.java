package app.di;

import app.faqs2.FaqsRepoImpl;
import fn.Scope;
import n3.Intrinsics;
import rt.graphql.PolicyDataSource;
import yi.Function2;
import zi.Lambda;
import zi.Reflection;

/**
 * Factory for FaqsRepoImpl.
 */
public final class FaqsRepoFactory extends Lambda implements Function2<Scope, cn.a_2, FaqsRepoImpl> {
    public final static FaqsRepoFactory INSTANCE = new FaqsRepoFactory();

    public FaqsRepoFactory() {
        super(2);
    }

    @Override
    public FaqsRepoImpl invoke(Scope $this$single, cn.a_2 it) {
        Intrinsics.f($this$single, "$this$single");
        Intrinsics.f(it, "it");
        // The second argument uses the IO qualifier; without it the wrong binding would be
        // injected.
        return new FaqsRepoImpl((PolicyDataSource) $this$single.a(Reflection.a(PolicyDataSource.class), null, null),
                (pl.b0_2) $this$single.a(Reflection.a(pl.b0_2.class), ServiceModule.ioDispatcherQualifier, null));
    }
}
