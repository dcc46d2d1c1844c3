/*
 * Koin definition that builds a ResourceDisclaimerProvider around the ResourceProvider found in
 * the calling scope, producing one new provider per invoke and holding no state of its own.
 */
package app.di;

import app.idcard.ResourceDisclaimerProvider;
import app.resources.ResourceProvider;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ResourceDisclaimerProviderFactory extends Lambda<ResourceDisclaimerProvider> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, ResourceDisclaimerProvider> {
    public final static ResourceDisclaimerProviderFactory INSTANCE = new ResourceDisclaimerProviderFactory();

    public ResourceDisclaimerProviderFactory() {
        super(2);
    }

    @Override
    public ResourceDisclaimerProvider invoke(Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Unqualified lookup of ResourceProvider; Koin throws if no definition exists, and the
        // provider is constructed only after the lookup succeeds.
        return new ResourceDisclaimerProvider((ResourceProvider) $this$single.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null));
    }
}
