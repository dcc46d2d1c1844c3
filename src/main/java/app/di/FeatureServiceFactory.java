package app.di;

import app.analytics.appsflyer.DeepLinkHandler;
import deeplink2.DeepLinkParser;
import deeplink2.DeepLinkRepository;
import fn.Scope;
import n3.Intrinsics;
import yi.Function2;
import zi.Lambda;
import zi.Reflection;

/**
 * Koin-style factory singleton that builds a DeepLinkHandler; the Lambda arity passed to super
 * must stay 2 to match Function2.
 */
public final class FeatureServiceFactory extends Lambda implements Function2<Scope, cn.a_2, DeepLinkHandler> {
    public final static FeatureServiceFactory INSTANCE = new FeatureServiceFactory();

    public FeatureServiceFactory() {
        super(2);
    }

    @Override
    public DeepLinkHandler invoke(Scope $this$single, cn.a_2 it) {
        Intrinsics.f($this$single, "$this$single");
        Intrinsics.f(it, "it");
        // Both dependencies are resolved from the same scope without qualifiers, so each must have
        // exactly one unqualified binding.
        return new DeepLinkHandler((DeepLinkRepository) $this$single.a(Reflection.a(DeepLinkRepository.class), null, null),
                (DeepLinkParser) $this$single.a(Reflection.a(DeepLinkParser.class), null, null));
    }
}
