/*
 * Koin definition that supplies a FirebaseTokenRepository wrapped around the TokenProvider bound
 * in the same scope. The scope and parameter arguments arrive untyped and are cast before use.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import app.firebase.TokenProvider;
import org.koin.core.scope.Scope;
import app.auth.firebase.FirebaseTokenRepository;

public final class AnalyticsDefinition extends Lambda implements Function2 {
    public static final AnalyticsDefinition INSTANCE = new AnalyticsDefinition();

    public AnalyticsDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only one dependency is resolved. If no TokenProvider is bound, the get call fails and no
        // repository is created.
        return new FirebaseTokenRepository((TokenProvider) single.get(Reflection.getOrCreateKotlinClass(TokenProvider.class), null, null));
    }
}
