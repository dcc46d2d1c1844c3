/*
 * Koin definition that builds a BiometricAuthenticatorImpl around the Android Context resolved
 * from the scope.
 */
package app.di;

import android.content.Context;

import biometric.BiometricAuthenticatorImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ContextStoreDefinition extends Lambda implements Function2 {
    public static final ContextStoreDefinition INSTANCE = new ContextStoreDefinition();

    public ContextStoreDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the Context comes from the scope. The other three constructor arguments are the
        // fixed literals false, null and 6, passed as they stand.
        return new BiometricAuthenticatorImpl((Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), false, null, 6);
    }
}
