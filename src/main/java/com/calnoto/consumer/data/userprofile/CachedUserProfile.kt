/*
 * Wraps a single UserProfile under one field, serialized by a Moshi-generated adapter.
 */
package com.calnoto.consumer.data.userprofile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CachedUserProfile(
    val userProfileData: UserProfile
)
