/*
 * Koin definition that builds a new DefaultUrlHelper on each invoke; it needs nothing from the
 * scope, whose argument and the parameters are only checked for null, so resolving it never
 * triggers other lookups.
 */
package app.di;

import app.url.DefaultUrlHelper;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DefaultUrlHelperFactory extends Lambda<DefaultUrlHelper> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, DefaultUrlHelper> {
    public final static DefaultUrlHelperFactory INSTANCE = new DefaultUrlHelperFactory();

    public DefaultUrlHelperFactory() {
        super(2);
    }

    @Override
    public DefaultUrlHelper invoke(Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new DefaultUrlHelper();
    }
}
