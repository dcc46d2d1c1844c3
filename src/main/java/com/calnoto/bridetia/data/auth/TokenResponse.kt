/*
 * Holds the fields of a token JSON object as an immutable data class, with each JSON key bound to
 * its property through the @Json name.
 */
package com.calnoto.bridetia.data.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null and has no default, so the generated adapter rejects a reply that
 * lacks any key; only expiresIn is numeric, while the other twelve values are strings or a string
 * list.
 */
@JsonClass(generateAdapter = true)
internal data class TokenResponse(
    @Json(name = "refresh_token_expires_in")
    val refreshTokenExpiresIn: String,
    @Json(name = "api_product_list")
    val apiProductList: String,
    @Json(name = "api_product_list_json")
    val apiProductListJson: List<String>,
    @Json(name = "organization_name")
    val organizationName: String,
    @Json(name = "developer.email")
    val developerEmail: String,
    @Json(name = "token_type")
    val tokenType: String,
    @Json(name = "client_id")
    val clientId: String,
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "application_name")
    val applicationName: String,
    @Json(name = "scope")
    val scope: String,
    @Json(name = "expires_in")
    val expiresIn: Long,
    @Json(name = "refresh_count")
    val refreshCount: String,
    @Json(name = "status")
    val status: String,
)
