package app.main;

import checks.Intrinsics;
import functions.ActionCallback;
import providers.Providers.BooleanProvider;

/**
 * Adapts a zero-argument callback to a boolean provider; the callback must return a non-null
 * Boolean.
 */
public final class BooleanProviderAdapter implements BooleanProvider {
    public final ActionCallback supplier;

    public BooleanProviderAdapter(ActionCallback actionCallback) {
        this.supplier = actionCallback;
    }

    @Override // providers.Providers.BooleanProvider
    public final boolean get() {
        Object invoke = this.supplier.invoke();
        Intrinsics.checkExpressionValueIsNotNull(invoke, "invoke(...)");
        // Unboxing would throw if the callback returned a non-Boolean value.
        return ((Boolean) invoke).booleanValue();
    }
}
