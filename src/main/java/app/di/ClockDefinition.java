/*
 * Koin definition that returns a new DefaultEndpointProvider and resolves nothing from the scope.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.endpoints.DefaultEndpointProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ClockDefinition extends Lambda implements Function2 {
    public static final ClockDefinition INSTANCE = new ClockDefinition();

    public ClockDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // No dependencies are needed, so each invocation constructs a fresh provider. How often
        // that happens depends on how the definition is registered.
        return new DefaultEndpointProvider();
    }
}
