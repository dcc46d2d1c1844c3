package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.FirebaseApp;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Single definition exposing the FirebaseInstallations instance, despite the class name.
 */
public final class TokenProviderDefinition extends Lambda implements Function2 {
    public static final TokenProviderDefinition INSTANCE = new TokenProviderDefinition();

    public TokenProviderDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The instance comes from FirebaseInstallations's own factory, not a constructor call.
        return FirebaseInstallations.getInstance(FirebaseApp.getInstance());
    }
}
