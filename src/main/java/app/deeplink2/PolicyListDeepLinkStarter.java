package app.deeplink2;

import deeplink2.DeepLinkEnabler;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only the enabler; the initial-action coroutine reads its auth state.
 */
public final class PolicyListDeepLinkStarter {
    public final DeepLinkEnabler deepLinkEnabler;

    public PolicyListDeepLinkStarter(DeepLinkEnabler deepLinkEnabler) {
        Intrinsics.checkNotNullParameter(deepLinkEnabler, "deepLinkEnabler");
        this.deepLinkEnabler = deepLinkEnabler;
    }
}
