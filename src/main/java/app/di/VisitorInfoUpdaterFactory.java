package app.di;

import app.chat.VisitorInfoUpdaterImpl;
import fn.Scope;
import n3.Intrinsics;
import yi.Function2;
import zi.Lambda;

/**
 * Factory for VisitorInfoUpdaterImpl, which needs no dependencies.
 */
public final class VisitorInfoUpdaterFactory extends Lambda implements Function2<Scope, cn.a_2, VisitorInfoUpdaterImpl> {
    public final static VisitorInfoUpdaterFactory INSTANCE = new VisitorInfoUpdaterFactory();

    public VisitorInfoUpdaterFactory() {
        super(2);
    }

    @Override
    public VisitorInfoUpdaterImpl invoke(Scope $this$single, cn.a_2 it) {
        Intrinsics.f($this$single, "$this$single");
        Intrinsics.f(it, "it");
        // A new instance per call; reuse relies on the single binding.
        return new VisitorInfoUpdaterImpl();
    }
}
