package app.di;

import app.navigation.component.ComponentNameSharedFlowImpl;
import fn.Scope;
import n3.Intrinsics;
import yi.Function2;
import zi.Lambda;
import zi.Reflection;

/**
 * Factory for ComponentNameSharedFlowImpl.
 */
public final class ComponentNameSharedFlowFactory extends Lambda implements Function2<Scope, cn.a_2, ComponentNameSharedFlowImpl> {
    public final static ComponentNameSharedFlowFactory INSTANCE = new ComponentNameSharedFlowFactory();

    public ComponentNameSharedFlowFactory() {
        super(2);
    }

    @Override
    public ComponentNameSharedFlowImpl invoke(Scope $this$single, cn.a_2 it) {
        Intrinsics.f($this$single, "$this$single");
        Intrinsics.f(it, "it");
        // The qualifier selects the IO-bound binding; dropping it would resolve a different,
        // unqualified instance or fail.
        return new ComponentNameSharedFlowImpl((pl.b0_2) $this$single.a(Reflection.a(pl.b0_2.class), ServiceModule.ioDispatcherQualifier, null));
    }
}
