/*
 * Pairs PoliciesData with a Unix timestamp, serialized through a Moshi-generated adapter.
 */
package com.calnoto.consumer.data.policyinformation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CachedPolicies(
    val unixTimeStamp: Long,
    val policiesData: PoliciesData
)
