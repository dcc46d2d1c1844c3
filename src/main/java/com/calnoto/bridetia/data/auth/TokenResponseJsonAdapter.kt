/*
 * Converts TokenResponse to and from JSON by streaming through a Moshi reader or writer instead of
 * using reflection. fromJson matches each key against a fixed options table and decodes its value
 * with one of three delegate adapters into a local nullable slot. It builds the object only after
 * the closing brace, and fails if any slot is still empty. toJson writes all thirteen keys in the
 * same fixed order. Moshi must supply adapters for String, List<String> and long, because all
 * three are fetched in the constructor.
 */
package com.calnoto.bridetia.data.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Uses the Moshi instance only to look up the delegates once at construction. Parsing state lives
 * in fromJson's local variables, so one instance can serve repeated calls.
 */
internal class TokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenResponse>() {

    /**
     * Order matters: selectName returns the index of the matched entry, and the when branches in
     * fromJson depend on these positions, so "expires_in" at index 10 lands in expiresIn.
     * Inserting a key here without renumbering the branches would send values to the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "refresh_token_expires_in",
        "api_product_list",
        "api_product_list_json",
        "organization_name",
        "developer.email",
        "token_type",
        "client_id",
        "access_token",
        "application_name",
        "scope",
        "expires_in",
        "refresh_count",
        "status"
    )

    /**
     * One String delegate is shared by all eleven String properties; the name passed here is just
     * the first property that uses it.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "refreshTokenExpiresIn"
    )

    /**
     * Decodes api_product_list_json as a JSON array of strings. A null array is still rejected in
     * fromJson, as every other field is.
     */
    private val nullableListOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "apiProductListJson"
    )

    /**
     * Uses the primitive long type, which matches the non-null expiresIn property.
     */
    private val longAdapter = moshi.adapter<Long>(
        Long::class.javaPrimitiveType,
        emptySet(),
        "expiresIn"
    )

    /**
     * Every slot starts as null, meaning the key has not been seen yet, and a later duplicate key
     * overwrites an earlier value. For input such as {"expires_in":3600,...} the slot ends up as
     * expiresIn = 3600L.
     */
    override fun fromJson(reader: JsonReader): TokenResponse {
        var refreshTokenExpiresIn: String? = null
        var apiProductList: String? = null
        var apiProductListJson: List<String>? = null
        var organizationName: String? = null
        var developerEmail: String? = null
        var tokenType: String? = null
        var clientId: String? = null
        var accessToken: String? = null
        var applicationName: String? = null
        var scope: String? = null
        var expiresIn: Long? = null
        var refreshCount: String? = null
        var status: String? = null
        // beginObject throws if the top-level value is not a JSON object.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a present key fails here through unexpectedNull, which
                // names both the Kotlin property and the JSON key, before the rest of the object
                // is read.
                0 -> refreshTokenExpiresIn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "refreshTokenExpiresIn",
                    "refresh_token_expires_in",
                    reader
                )
                1 -> apiProductList = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "apiProductList",
                    "api_product_list",
                    reader
                )
                2 -> apiProductListJson = nullableListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "apiProductListJson",
                    "api_product_list_json",
                    reader
                )
                3 -> organizationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "organizationName",
                    "organization_name",
                    reader
                )
                4 -> developerEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "developerEmail",
                    "developer.email",
                    reader
                )
                5 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tokenType",
                    "token_type",
                    reader
                )
                6 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "clientId",
                    "client_id",
                    reader
                )
                7 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "accessToken",
                    "access_token",
                    reader
                )
                8 -> applicationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "applicationName",
                    "application_name",
                    reader
                )
                9 -> scope = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "scope",
                    "scope",
                    reader
                )
                10 -> expiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "expiresIn",
                    "expires_in",
                    reader
                )
                11 -> refreshCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "refreshCount",
                    "refresh_count",
                    reader
                )
                12 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status",
                    "status",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unmatched key and skipValue
                    // consumes its whole value, nested objects included, so the next hasNext sees
                    // the following key. An extra "foo":{"a":1} is dropped this way.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; missing keys can only be detected after the whole object has
        // been read.
        reader.endObject()
        // A slot that is still null means its key never appeared, and missingProperty reports it.
        // The checks run in argument order, so an empty object {} fails on
        // refresh_token_expires_in first.
        return TokenResponse(
            refreshTokenExpiresIn = refreshTokenExpiresIn ?: throw Util.missingProperty(
                "refreshTokenExpiresIn",
                "refresh_token_expires_in",
                reader
            ),
            apiProductList = apiProductList ?: throw Util.missingProperty(
                "apiProductList",
                "api_product_list",
                reader
            ),
            apiProductListJson = apiProductListJson ?: throw Util.missingProperty(
                "apiProductListJson",
                "api_product_list_json",
                reader
            ),
            organizationName = organizationName ?: throw Util.missingProperty(
                "organizationName",
                "organization_name",
                reader
            ),
            developerEmail = developerEmail ?: throw Util.missingProperty(
                "developerEmail",
                "developer.email",
                reader
            ),
            tokenType = tokenType ?: throw Util.missingProperty(
                "tokenType",
                "token_type",
                reader
            ),
            clientId = clientId ?: throw Util.missingProperty(
                "clientId",
                "client_id",
                reader
            ),
            accessToken = accessToken ?: throw Util.missingProperty(
                "accessToken",
                "access_token",
                reader
            ),
            applicationName = applicationName ?: throw Util.missingProperty(
                "applicationName",
                "application_name",
                reader
            ),
            scope = scope ?: throw Util.missingProperty(
                "scope",
                "scope",
                reader
            ),
            expiresIn = expiresIn ?: throw Util.missingProperty(
                "expiresIn",
                "expires_in",
                reader
            ),
            refreshCount = refreshCount ?: throw Util.missingProperty(
                "refreshCount",
                "refresh_count",
                reader
            ),
            status = status ?: throw Util.missingProperty(
                "status",
                "status",
                reader
            )
        )
    }

    /**
     * Writes every property unconditionally, since none of them can be null. The output key order
     * follows the options table, whatever order the keys were read in.
     */
    override fun toJson(
        writer: JsonWriter,
        value: TokenResponse?
    ) {
        // Null is refused rather than written as JSON null; wrapping the adapter with nullSafe()
        // handles a null value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refresh_token_expires_in")
        stringAdapter.toJson(
            writer,
            value.refreshTokenExpiresIn
        )
        writer.name("api_product_list")
        stringAdapter.toJson(
            writer,
            value.apiProductList
        )
        writer.name("api_product_list_json")
        nullableListOfStringAdapter.toJson(
            writer,
            value.apiProductListJson
        )
        writer.name("organization_name")
        stringAdapter.toJson(
            writer,
            value.organizationName
        )
        writer.name("developer.email")
        stringAdapter.toJson(
            writer,
            value.developerEmail
        )
        writer.name("token_type")
        stringAdapter.toJson(
            writer,
            value.tokenType
        )
        writer.name("client_id")
        stringAdapter.toJson(
            writer,
            value.clientId
        )
        writer.name("access_token")
        stringAdapter.toJson(
            writer,
            value.accessToken
        )
        writer.name("application_name")
        stringAdapter.toJson(
            writer,
            value.applicationName
        )
        writer.name("scope")
        stringAdapter.toJson(
            writer,
            value.scope
        )
        writer.name("expires_in")
        longAdapter.toJson(
            writer,
            value.expiresIn
        )
        writer.name("refresh_count")
        stringAdapter.toJson(
            writer,
            value.refreshCount
        )
        writer.name("status")
        stringAdapter.toJson(
            writer,
            value.status
        )
        writer.endObject()
    }

    /**
     * Produces "GeneratedJsonAdapter(TokenResponse)"; the 48 is only the StringBuilder's initial
     * capacity.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("TokenResponse")
        append(')')
    }
}
