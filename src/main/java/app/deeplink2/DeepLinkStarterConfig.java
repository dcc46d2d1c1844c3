/*
 * Deep-link starter that keeps a navigator and a landing data source, both checked for null in the
 * constructor. Its start call hands this instance and the link to an InitialActionLambda and
 * returns whatever getInitialAction yields, which may be a DeepLinkAction or a suspension marker.
 * The three TargetedUrls fields start out null and stay public and mutable, so readers see
 * whatever was last assigned.
 */
package app.deeplink2;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import app.remoteconfig.LandingDataSource;

import deeplink2.DeepLinkNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkStarterConfig implements DeepLinkStarter {
    public final DeepLinkNavigator deepLinkEnabler;
    public final LandingDataSource remoteConfigRepo;
    public TargetedUrls primaryUrls;
    public TargetedUrls secondaryUrls;
    public TargetedUrls fallbackUrls;

    public DeepLinkStarterConfig(DeepLinkNavigator deepLinkEnabler, LandingDataSource landingDataSource) {
        Intrinsics.checkNotNullParameter(deepLinkEnabler, "deepLinkEnabler");
        // The reported parameter name is remoteConfigRepo, matching the field rather than the
        // constructor argument, so a null-check failure names the field.
        Intrinsics.checkNotNullParameter(landingDataSource, "remoteConfigRepo");
        this.deepLinkEnabler = deepLinkEnabler;
        this.remoteConfigRepo = landingDataSource;
    }

    /** Billing overview, file a claim and manage my claim open their remote-config URL in the web view. */
    @Override
    public Object start(com.calnoto.consumer.data.deeplink.DeepLink deepLink, kotlin.coroutines.Continuation<? super DeepLinkAction> continuation) {
        // A new InitialActionLambda is created on every call and receives this instance, so it can
        // read the navigator, the data source and the URL fields.
        return new InitialActionLambda(this, deepLink).getInitialAction(continuation);
    }
}
