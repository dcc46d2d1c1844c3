package app.auth.firebase;

import app.common.GenericBase;
import app.ui.policydetails.BasePolicyDetailsBuilder;

import qi.Continuation;

/**
 * Supplies tokens through a continuation-based call; each result is a GenericBase pairing a String
 * with a BasePolicyDetailsBuilder.
 */
public interface TokenRepository {

    Object refreshToken(Continuation<? super GenericBase<String, BasePolicyDetailsBuilder>> continuation);

    Object fetchToken(Continuation<? super GenericBase<String, BasePolicyDetailsBuilder>> continuation);
}
