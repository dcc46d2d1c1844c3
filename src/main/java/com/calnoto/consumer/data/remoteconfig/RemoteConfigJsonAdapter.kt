/*
 * Converts between JSON objects and RemoteConfig values, handing each of the nine properties to
 * its own adapter that the Moshi instance supplies at construction. fromJson walks the object once
 * and matches each key by its index in a fixed name table. It keeps each decoded value in a local
 * and builds RemoteConfig only after the closing brace, once every required property is known to
 * be present. toJson writes the same nine keys in table order, so its output reads back through
 * fromJson. Only testEnvironment and landingContent may be absent or null, and the JSON key
 * gliaConfig maps to the chatConfiguration property.
 */
package com.calnoto.consumer.data.remoteconfig

import app.remoteconfig.LandingContent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Resolves one child adapter per property in the constructor and reuses it on every call, so the
 * Moshi instance must be able to supply adapters for Environment, AppToggles, TargetedAppUrls and
 * the other property types when this class is built.
 */
class RemoteConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteConfig>() {
    /**
     * Position in this table is the index selectName returns, and each when branch in fromJson
     * relies on it: environment is 0 and allowedWebViewDomains is 8. Inserting or reordering a
     * name shifts every later index, so the branches must be renumbered to match.
     */
    private val `options`: JsonReader.Options = JsonReader.Options.of("environment",
            "testEnvironment", "appToggles", "targetedAppUrls", "minimumSupportedVersion", "logConfig",
            "gliaConfig", "landingContent", "allowedWebViewDomains")

    private val environmentAdapter: JsonAdapter<Environment> =
            moshi.adapter(Environment::class.java, emptySet(), "environment")

    private val testEnvironmentAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "testEnvironment")

    private val appTogglesAdapter: JsonAdapter<AppToggles> =
            moshi.adapter(AppToggles::class.java, emptySet(), "appToggles")

    private val targetedAppUrlsAdapter: JsonAdapter<TargetedAppUrls> =
            moshi.adapter(TargetedAppUrls::class.java, emptySet(), "targetedAppUrls")

    private val minimumSupportedVersionAdapter: JsonAdapter<MinimumSupportedVersion> =
            moshi.adapter(MinimumSupportedVersion::class.java, emptySet(),
            "minimumSupportedVersion")

    private val logConfigAdapter: JsonAdapter<LogConfig> =
            moshi.adapter(LogConfig::class.java, emptySet(), "logConfig")

    private val gliaConfigAdapter: JsonAdapter<ChatConfiguration> =
            moshi.adapter(ChatConfiguration::class.java, emptySet(), "gliaConfig")

    private val landingContentAdapter: JsonAdapter<LandingContent?> =
            moshi.adapter(LandingContent::class.java, emptySet(), "landingContent")

    /**
     * List<String> is erased at runtime, so the element type is given through
     * Types.newParameterizedType to get an adapter that reads a JSON array of strings.
     */
    private val allowedWebViewDomainsAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "allowedWebViewDomains")

    /**
     * Returns "GeneratedJsonAdapter(RemoteConfig)", which is 34 characters and fits the initial
     * builder capacity of 37.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RemoteConfig").append(')')
    }

    /**
     * Every local starts as null, so after the loop null means the key never appeared. A key that
     * appears twice is decoded twice, and the later value replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader): RemoteConfig {
        var environment: Environment? = null
        var testEnvironment: String? = null
        var appToggles: AppToggles? = null
        var targetedAppUrls: TargetedAppUrls? = null
        var minimumSupportedVersion: MinimumSupportedVersion? = null
        var logConfig: LogConfig? = null
        var gliaConfig: ChatConfiguration? = null
        var landingContent: LandingContent? = null
        var allowedWebViewDomains: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    environment = environmentAdapter.fromJson(reader)
                    // A required property sent as JSON null comes back from its adapter as null.
                    // It is rejected at once with a JsonDataException naming the property, without
                    // waiting for the end of the object.
                    if (environment == null) {
                        throw Util.unexpectedNull("environment", "environment", reader)
                    }
                }

                // testEnvironment is optional, so a JSON null or a missing key leaves it null with
                // no error.
                1 -> testEnvironment = testEnvironmentAdapter.fromJson(reader)
                2 -> {
                    appToggles = appTogglesAdapter.fromJson(reader)
                    if (appToggles == null) {
                        throw Util.unexpectedNull("appToggles", "appToggles", reader)
                    }
                }

                3 -> {
                    targetedAppUrls = targetedAppUrlsAdapter.fromJson(reader)
                    if (targetedAppUrls == null) {
                        throw Util.unexpectedNull("targetedAppUrls", "targetedAppUrls", reader)
                    }
                }

                4 -> {
                    minimumSupportedVersion = minimumSupportedVersionAdapter.fromJson(reader)
                    if (minimumSupportedVersion == null) {
                        throw Util.unexpectedNull("minimumSupportedVersion", "minimumSupportedVersion",
                                reader)
                    }
                }

                5 -> {
                    logConfig = logConfigAdapter.fromJson(reader)
                    if (logConfig == null) {
                        throw Util.unexpectedNull("logConfig", "logConfig", reader)
                    }
                }

                6 -> {
                    gliaConfig = gliaConfigAdapter.fromJson(reader)
                    if (gliaConfig == null) {
                        throw Util.unexpectedNull("gliaConfig", "gliaConfig", reader)
                    }
                }

                // landingContent is optional in the same way and reaches RemoteConfig as null when
                // absent.
                7 -> landingContent = landingContentAdapter.fromJson(reader)
                8 -> {
                    // An empty array is accepted and yields an empty list; only null or a missing
                    // key fails.
                    allowedWebViewDomains = allowedWebViewDomainsAdapter.fromJson(reader)
                    if (allowedWebViewDomains == null) {
                        throw Util.unexpectedNull("allowedWebViewDomains", "allowedWebViewDomains",
                                reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread. Both the name and its whole
                    // value, including any nested object or array, must be skipped before the next
                    // key can be read, so extra keys in the payload are ignored.
                    reader.skipValue()
                }
            }
        }
        // The presence checks below run only after the closing brace is consumed. For example, a
        // payload that lacks logConfig reads to the end and then fails with missingProperty, even
        // if every other key decoded.
        reader.endObject()
        return RemoteConfig(
            environment = environment ?: throw Util.missingProperty("environment", "environment",
                    reader),
            testEnvironment = testEnvironment,
            appToggles = appToggles ?: throw Util.missingProperty("appToggles", "appToggles", reader),
            targetedAppUrls = targetedAppUrls ?: throw Util.missingProperty("targetedAppUrls",
                    "targetedAppUrls", reader),
            minimumSupportedVersion = minimumSupportedVersion ?: throw
                    Util.missingProperty("minimumSupportedVersion", "minimumSupportedVersion", reader),
            logConfig = logConfig ?: throw Util.missingProperty("logConfig", "logConfig", reader),
            chatConfiguration = gliaConfig ?: throw Util.missingProperty("gliaConfig", "gliaConfig",
                    reader),
            landingContent = landingContent,
            allowedWebViewDomains = allowedWebViewDomains ?: throw
                    Util.missingProperty("allowedWebViewDomains", "allowedWebViewDomains", reader)
        )
    }

    /**
     * Writes all nine keys in the same order as options. A null RemoteConfig throws
     * NullPointerException, so call sites that allow null need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RemoteConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("environment")
        environmentAdapter.toJson(writer, value_.environment)
        writer.name("testEnvironment")
        testEnvironmentAdapter.toJson(writer, value_.testEnvironment)
        writer.name("appToggles")
        appTogglesAdapter.toJson(writer, value_.appToggles)
        writer.name("targetedAppUrls")
        targetedAppUrlsAdapter.toJson(writer, value_.targetedAppUrls)
        writer.name("minimumSupportedVersion")
        minimumSupportedVersionAdapter.toJson(writer, value_.minimumSupportedVersion)
        writer.name("logConfig")
        logConfigAdapter.toJson(writer, value_.logConfig)
        writer.name("gliaConfig")
        // chatConfiguration is written under the JSON key gliaConfig, which is the key fromJson
        // reads it back from.
        gliaConfigAdapter.toJson(writer, value_.chatConfiguration)
        writer.name("landingContent")
        landingContentAdapter.toJson(writer, value_.landingContent)
        writer.name("allowedWebViewDomains")
        allowedWebViewDomainsAdapter.toJson(writer, value_.allowedWebViewDomains)
        writer.endObject()
    }
}
