package app.deeplink2;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import app.remoteconfig.LandingDataSource;

import deeplink2.DeepLinkEnabler;

import kotlin.jvm.internal.Intrinsics;

/**
 * The three URL configs are mutable and start null; nothing in this class fills them in.
 */
public final class DeepLinkStarterConfig {
    public final DeepLinkEnabler deepLinkEnabler;
    public final LandingDataSource remoteConfigRepo;
    public TargetedUrls urlConfig;
    public TargetedUrls secondUrlConfig;
    public TargetedUrls thirdUrlConfig;

    public DeepLinkStarterConfig(DeepLinkEnabler deepLinkEnabler, LandingDataSource landingDataSource) {
        Intrinsics.checkNotNullParameter(deepLinkEnabler, "deepLinkEnabler");
        Intrinsics.checkNotNullParameter(landingDataSource, "remoteConfigRepo");
        this.deepLinkEnabler = deepLinkEnabler;
        this.remoteConfigRepo = landingDataSource;
    }
}
