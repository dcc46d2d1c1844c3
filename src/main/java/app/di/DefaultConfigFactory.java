/*
 * Koin definition that returns the kotlinx.coroutines IO dispatcher; invoke is typed to return
 * Object, so the type it is resolved under is set by the module that registers it, not by this
 * class.
 */
package app.di;

import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DefaultConfigFactory extends Lambda<Object> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, Object> {
    public final static DefaultConfigFactory INSTANCE = new DefaultConfigFactory();

    public DefaultConfigFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return kotlinx.coroutines.Dispatchers.getIO();
    }
}
