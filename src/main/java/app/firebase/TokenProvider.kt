package app.firebase

import app.common.GenericBase

import app.ui.policydetails.BasePolicyDetailsBuilder

/**
 * Both fetches are suspending calls; each returns either its result or a suspension marker, and
 * the result is a GenericBase of a String and a builder.
 */
interface TokenProvider {
    suspend fun fetchAccessToken(): GenericBase<String, BasePolicyDetailsBuilder>

    suspend fun fetchRefreshToken(): GenericBase<String, BasePolicyDetailsBuilder>
}
