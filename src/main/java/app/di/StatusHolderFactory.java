package app.di;

import app.utils.StatusHolder;
import fn.Scope;
import n3.Intrinsics;
import yi.Function2;
import zi.Lambda;

/**
 * Each call creates a fresh StatusHolder; sharing depends on the binding being single.
 */
public final class StatusHolderFactory extends Lambda implements Function2<Scope, cn.a_2, StatusHolder> {
    public final static StatusHolderFactory INSTANCE = new StatusHolderFactory();

    public StatusHolderFactory() {
        super(2);
    }

    @Override
    public StatusHolder invoke(Scope $this$single, cn.a_2 it) {
        Intrinsics.f($this$single, "$this$single");
        Intrinsics.f(it, "it");
        return new StatusHolder();
    }
}
