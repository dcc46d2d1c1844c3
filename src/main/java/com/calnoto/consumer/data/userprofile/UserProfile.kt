/*
 * Holds a user's contact details and greeting for Moshi-generated JSON conversion. Every text
 * field is nullable, and the two paperless fields fall back to their defaults when absent.
 */
package com.calnoto.consumer.data.userprofile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfile(
    val emailAddress: String?,
    val firstName: String?,
    val greeting: String?,
    val lastName: String?,
    val phone: String?,
    val showPaperlessModal: Boolean = false,
    val paperlessPreferences: String? = null
)
