package app.di;

import fn.Scope;
import n3.Intrinsics;
import web.urlpolicy.DefaultDomainList;
import yi.Function2;
import zi.Lambda;

/**
 * Factory for DefaultDomainList, built with no dependencies.
 */
public final class DefaultDomainListFactory extends Lambda implements Function2<Scope, cn.a_2, DefaultDomainList> {
    public final static DefaultDomainListFactory INSTANCE = new DefaultDomainListFactory();

    public DefaultDomainListFactory() {
        super(2);
    }

    @Override
    public DefaultDomainList invoke(Scope $this$single, cn.a_2 it) {
        Intrinsics.f($this$single, "$this$single");
        Intrinsics.f(it, "it");
        // A new list per call; sharing comes only from the single binding.
        return new DefaultDomainList();
    }
}
