/*
 * Koin definition that provides an AndroidResourceProvider built on the Context resolved from the
 * scope.
 */
package app.di;

import android.content.Context;

import app.resources.AndroidResourceProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class NetworkClientFactory extends Lambda implements Function2 {
    public static final NetworkClientFactory INSTANCE = new NetworkClientFactory();

    public NetworkClientFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        // The constructor takes only the Context, found by class with no qualifier. The second
        // invoke argument is ignored, so callers cannot supply a different Context through
        // parameters.
        return new AndroidResourceProvider((Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
