package app.firebase;

import app.common.GenericBase;

import app.ui.policydetails.BasePolicyDetailsBuilder;

import coroutines.Continuation;

/**
 * Both fetches are suspending calls; each returns either its result or a suspension marker, and
 * the result is a GenericBase of a String and a builder.
 */
public interface TokenProvider {
    public Object fetchAccessToken(Continuation<? super GenericBase<String, BasePolicyDetailsBuilder>> continuation);

    public Object fetchRefreshToken(Continuation<? super GenericBase<String, BasePolicyDetailsBuilder>> continuation);
}
