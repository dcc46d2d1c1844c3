/*
 * Decides the first action for a policy-list deep link from the navigator's current auth state,
 * read synchronously through authState().getValue(). A state that is not yet an authentication
 * state yields None plus a log line, any other state except Authenticated yields Authenticate, and
 * Authenticated yields PolicyList. invoke and create each build a fresh copy bound to the same
 * starter and link, so each run gets its own instance.
 */
package app.deeplink2;

import kotlin.ResultKt;
import app.graphql.adapter2.MiscUtils;

import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.data.logging.LOG;
import com.calnoto.consumer.presentation.activity.deeplink.DeepLinkErrorType;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import deeplink2.AuthState;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

@DebugMetadata(c = "com.calnoto.consumer.presentation.activity.deeplink.PolicyListDeepLinkStarter$getInitialAction$2", f = "PolicyListDeepLinkStarter.kt", l = {}, m = "invokeSuspend")
public final class PolicyListInitialActionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeepLink $deepLink;
    public final PolicyListDeepLinkStarter this$0;

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return new PolicyListInitialActionContinuation(this.this$0, this.$deepLink, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        DeepLinkAction deepLinkAction;
        // Rethrows if the incoming value is a failure result; start and invoke pass Unit, so this
        // matters only if the body is resumed with an exception.
        ResultKt.throwOnFailure(obj);
        // MiscUtils.isAuthenticationState gates the whole flow. A link that arrives before deep
        // linking is enabled comes back as None wrapping the original link, so the link itself is
        // kept.
        if (!MiscUtils.isAuthenticationState((AuthState) this.this$0.deepLinkEnabler.authState().getValue())) {
            LOG.INSTANCE.getApi().i(new StringBuilder("Attempted to get ").append(Reflection.getOrCreateKotlinClass(DeepLinkAction.class).getSimpleName())
                    .append(" before deep linking was enabled").toString());
            return new DeepLinkAction.None(this.$deepLink);
        } else if ((AuthState) this.this$0.deepLinkEnabler.authState().getValue() != AuthState.Authenticated) {
            return new DeepLinkAction.Authenticate(this.$deepLink);
        } else {
            PolicyListDeepLinkStarter policyListDeepLinkStarter = this.this$0;
            DeepLink deepLink = this.$deepLink;
            // A third read. This branch is entered only when the previous read was Authenticated,
            // so the default case below is reached only if the state changed between reads, and it
            // then reports UNABLE_TO_DISPLAY.
            AuthState value = (AuthState) policyListDeepLinkStarter.deepLinkEnabler.authState().getValue();
            switch (value) {
                case Authenticated:
                    deepLinkAction = new DeepLinkAction.PolicyList(deepLink);
                    break;
                default:
                    LOG.INSTANCE.getApp().i("Deep linking is not possible");
                    deepLinkAction = new DeepLinkAction.Error(deepLink, DeepLinkErrorType.UNABLE_TO_DISPLAY);
                    break;
            }
            return deepLinkAction;
        }
    }

    public PolicyListInitialActionContinuation(PolicyListDeepLinkStarter policyListDeepLinkStarter, DeepLink deepLink, Continuation<? super PolicyListInitialActionContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = policyListDeepLinkStarter;
        this.$deepLink = deepLink;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PolicyListInitialActionContinuation(this.this$0, this.$deepLink, (Continuation) continuation);
    }
}
