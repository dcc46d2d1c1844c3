/*
 * Deep-link starter for the policy list. It checks its navigator for null, and on start it builds
 * a PolicyListInitialActionContinuation, runs its body at once with Unit and returns the resulting
 * DeepLinkAction directly.
 */
package app.deeplink2;

import deeplink2.DeepLinkNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyListDeepLinkStarter implements DeepLinkStarter {
    public final DeepLinkNavigator deepLinkEnabler;

    public PolicyListDeepLinkStarter(DeepLinkNavigator deepLinkEnabler) {
        Intrinsics.checkNotNullParameter(deepLinkEnabler, "deepLinkEnabler");
        this.deepLinkEnabler = deepLinkEnabler;
    }

    /** Never suspends: the action follows from the auth state alone. */
    @Override
    public Object start(com.calnoto.consumer.data.deeplink.DeepLink deepLink, kotlin.coroutines.Continuation<? super DeepLinkAction> continuation) {
        // The caller's continuation is passed in, but the body finishes synchronously, so the
        // returned value is the action itself rather than a suspension marker.
        return new PolicyListInitialActionContinuation(this, deepLink, (kotlin.coroutines.Continuation) continuation).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
