/*
 * Koin definition that returns a new StatusHolder with no dependencies; UpdateServiceFactory
 * resolves a StatusHolder from the scope, so whether it shares one instance depends on how this
 * definition is registered.
 */
package app.di;

import app.utils.StatusHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StatusHolderFactory extends Lambda<StatusHolder> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, StatusHolder> {
    public final static StatusHolderFactory INSTANCE = new StatusHolderFactory();

    public StatusHolderFactory() {
        super(2);
    }

    @Override
    public StatusHolder invoke(Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new StatusHolder();
    }
}
