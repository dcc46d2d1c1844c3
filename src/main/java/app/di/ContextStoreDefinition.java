package app.di;

import android.content.Context;

import appcontext.ContextProvider;
import checks.Intrinsics;
import functions.Function2;
import jvm.Lambda;
import jvm.Reflection;
import parameter.ParametersHolder;
import scope.Scope;

/**
 * Single definition building a ContextProvider from the registered Android Context.
 */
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
        // Only the Context is passed; the trailing 6 is kept as written with the false and null
        // arguments.
        return new ContextProvider((Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), false, null, 6);
    }
}
