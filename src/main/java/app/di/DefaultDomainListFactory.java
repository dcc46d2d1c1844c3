/*
 * Koin definition that builds a new DefaultDomainList with no dependencies; the scope and
 * parameters are only null-checked, never read.
 */
package app.di;

import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import web.urlpolicy.DefaultDomainList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DefaultDomainListFactory extends Lambda<DefaultDomainList> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, DefaultDomainList> {
    public final static DefaultDomainListFactory INSTANCE = new DefaultDomainListFactory();

    public DefaultDomainListFactory() {
        super(2);
    }

    @Override
    public DefaultDomainList invoke(Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // A fresh object per call, so any sharing of one instance comes from how the module
        // registers this definition.
        return new DefaultDomainList();
    }
}
