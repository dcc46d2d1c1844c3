/*
 * Supplies tokens to TokenRepository callers by forwarding each request to the injected
 * TokenProvider. Both methods are coroutine-style: they pass the caller's continuation straight
 * through and return whatever the provider returns, which is either the result or the suspension
 * marker.
 */
package app.auth.firebase;

import app.common.GenericBase;
import app.firebase.TokenProvider;
import app.ui.policydetails.BasePolicyDetailsBuilder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

public final class FirebaseTokenRepository implements TokenRepository {
    public final TokenProvider firebaseApi;

    public FirebaseTokenRepository(TokenProvider firebaseApi) {
        Intrinsics.checkNotNullParameter(firebaseApi, "firebaseApi");
        this.firebaseApi = firebaseApi;
    }

    @Override
    public Object fetchToken(Continuation<? super GenericBase<String, ? extends BasePolicyDetailsBuilder>> continuation) {
        return firebaseApi.fetchRefreshToken(continuation);
    }

    @Override
    public Object refreshToken(Continuation<? super GenericBase<String, ? extends BasePolicyDetailsBuilder>> continuation) {
        return firebaseApi.fetchAccessToken(continuation);
    }
}
