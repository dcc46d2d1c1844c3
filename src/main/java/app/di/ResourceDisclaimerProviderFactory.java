package app.di;

import app.idcard.ResourceDisclaimerProvider;
import app.resources.ResourceProvider;
import fn.Scope;
import n3.Intrinsics;
import yi.Function2;
import zi.Lambda;
import zi.Reflection;

/**
 * Factory for ResourceDisclaimerProvider.
 */
public final class ResourceDisclaimerProviderFactory extends Lambda implements Function2<Scope, cn.a_2, ResourceDisclaimerProvider> {
    public final static ResourceDisclaimerProviderFactory INSTANCE = new ResourceDisclaimerProviderFactory();

    public ResourceDisclaimerProviderFactory() {
        super(2);
    }

    @Override
    public ResourceDisclaimerProvider invoke(Scope $this$single, cn.a_2 it) {
        Intrinsics.f($this$single, "$this$single");
        Intrinsics.f(it, "it");
        // Resolves ResourceProvider from the scope; there must be an unqualified binding for it or
        // resolution fails.
        return new ResourceDisclaimerProvider((ResourceProvider) $this$single.a(Reflection.a(ResourceProvider.class), null, null));
    }
}
