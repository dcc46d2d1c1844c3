/*
 * Koin definition that creates a new VisitorInfoUpdaterImpl through its no-argument constructor;
 * nothing is resolved from the scope, and the scope and parameters are only null-checked, so this
 * definition has no bindings to fail on.
 */
package app.di;

import app.chat.VisitorInfoUpdaterImpl;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class VisitorInfoUpdaterFactory extends Lambda<VisitorInfoUpdaterImpl> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, VisitorInfoUpdaterImpl> {
    public final static VisitorInfoUpdaterFactory INSTANCE = new VisitorInfoUpdaterFactory();

    public VisitorInfoUpdaterFactory() {
        super(2);
    }

    @Override
    public VisitorInfoUpdaterImpl invoke(Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new VisitorInfoUpdaterImpl();
    }
}
