package app.auth.firebase

import app.common.GenericBase
import app.ui.policydetails.BasePolicyDetailsBuilder

/**
 * Supplies tokens through a continuation-based call; each result is a GenericBase pairing a String
 * with a BasePolicyDetailsBuilder.
 */
interface TokenRepository {

    suspend fun refreshToken(): GenericBase<String, BasePolicyDetailsBuilder>

    suspend fun fetchToken(): GenericBase<String, BasePolicyDetailsBuilder>
}

