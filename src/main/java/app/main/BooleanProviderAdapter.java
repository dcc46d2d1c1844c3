/*
 * Adapts a Kotlin zero-argument function to the BooleanProvider interface. get calls the supplier
 * on every call, rejects a null result and unboxes it, so the supplier must return a Boolean.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import providers.Providers.BooleanProvider;

public final class BooleanProviderAdapter implements BooleanProvider {
    public final Function0 supplier;

    public BooleanProviderAdapter(Function0 actionCallback) {
        this.supplier = actionCallback;
    }

    @Override // providers.Providers.BooleanProvider
    public final boolean get() {
        Object invoke = this.supplier.invoke();
        Intrinsics.checkExpressionValueIsNotNull(invoke, "invoke(...)");
        return ((Boolean) invoke).booleanValue();
    }
}
