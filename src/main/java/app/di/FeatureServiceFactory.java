/*
 * Koin definition that builds a DeepLinkHandler from a DeepLinkRepository and a DeepLinkParser,
 * both resolved unqualified from the calling scope, making a new handler on each call.
 */
package app.di;

import app.analytics.appsflyer.DeepLinkHandler;
import deeplink2.DeepLinkParser;
import deeplink2.DeepLinkRepository;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FeatureServiceFactory extends Lambda<DeepLinkHandler> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, DeepLinkHandler> {
    public final static FeatureServiceFactory INSTANCE = new FeatureServiceFactory();

    public FeatureServiceFactory() {
        super(2);
    }

    @Override
    public DeepLinkHandler invoke(Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both lookups run before the constructor, in argument order; a missing definition for
        // either makes Koin throw and no handler is created.
        return new DeepLinkHandler((DeepLinkRepository) $this$single.get(Reflection.getOrCreateKotlinClass(DeepLinkRepository.class), null, null),
                (DeepLinkParser) $this$single.get(Reflection.getOrCreateKotlinClass(DeepLinkParser.class), null, null));
    }
}
