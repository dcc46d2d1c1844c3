package app.di;

import app.data.MutableEventFlow;
import fn.Scope;
import n3.Intrinsics;
import yi.Function2;
import zi.Lambda;

/**
 * Factory for MutableEventFlow.
 */
public final class MutableEventFlowFactory extends Lambda implements Function2<Scope, cn.a_2, MutableEventFlow> {
    public final static MutableEventFlowFactory INSTANCE = new MutableEventFlowFactory();

    public MutableEventFlowFactory() {
        super(2);
    }

    @Override
    public MutableEventFlow invoke(Scope $this$single, cn.a_2 it) {
        Intrinsics.f($this$single, "$this$single");
        Intrinsics.f(it, "it");
        // One shared event flow only as long as this binding stays single.
        return new MutableEventFlow();
    }
}
