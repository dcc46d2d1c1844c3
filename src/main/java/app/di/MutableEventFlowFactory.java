/*
 * Koin definition that creates a new MutableEventFlow on each invoke with no dependencies; the
 * scope and parameters are checked for null but never read, so building it cannot fail on a
 * missing binding.
 */
package app.di;

import app.data.MutableEventFlow;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MutableEventFlowFactory extends Lambda<MutableEventFlow> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, MutableEventFlow> {
    public final static MutableEventFlowFactory INSTANCE = new MutableEventFlowFactory();

    public MutableEventFlowFactory() {
        super(2);
    }

    @Override
    public MutableEventFlow invoke(Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new MutableEventFlow();
    }
}
