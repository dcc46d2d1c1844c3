/*
 * Converts the config query's config object between JSON and ConfigQuery.Config. toJson writes the
 * nine fields in FIELD_NAMES order and hands each nested object to that object's adapter
 * singleton, wrapped in ObjectAdapter. fromJson collects fields into locals in whatever order they
 * arrive, then builds the Config once the reader has no further known field. ConfigWrapperAdapter
 * reaches this adapter through INSTANCE, and this adapter delegates to AppTogglesAdapter,
 * GliaConfigAdapter and four other nested adapters. landingContent is the only field fromJson
 * insists on; all others may be absent or null.
 */
package app.graphql.adapters2;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import app.graphql.queries.ConfigQuery;

import java.util.List;

/**
 * Implements Adapter without a type argument, so toJson receives data as Object and casts it to
 * ConfigQuery.Config at each use. A value of any other type fails with ClassCastException in the
 * first null check, before any name is written.
 */
public final class AppConfigAdapter implements Adapter {
    /**
     * Single shared instance that other adapters reference. The class keeps no per-call state, so
     * one instance serves every read and write.
     */
    public static final AppConfigAdapter INSTANCE = new AppConfigAdapter();

    /**
     * The position of each name is the case number in fromJson's switch (environment is 0,
     * allowedWebViewDomains is 8). Reordering or inserting names without renumbering the cases
     * would store values in the wrong locals.
     */
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{
            "environment",
            "testEnvironment",
            "appToggles",
            "targetedAppUrls",
            "minimumSupportedVersion",
            "logConfig",
            "gliaConfig",
            "landingContent",
            "allowedWebViewDomains"});
    /**
     * Emits only the field names and values. The enclosing ObjectAdapter (see
     * ConfigWrapperAdapter) opens and closes the JSON object around them.
     */
    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object data) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ConfigQuery.Config) data, "value");
        jsonWriter.name("environment");
        com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.Config) data).environment);
        jsonWriter.name("testEnvironment");
        com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.Config) data).testEnvironment);
        jsonWriter.name("appToggles");
        // Each nullable nested object is written as NullableAdapter around ObjectAdapter. A null
        // field becomes a JSON null, and a non-null field becomes a nested object produced by the
        // named adapter.
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(AppTogglesAdapter.INSTANCE, false)).toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.Config) data).appToggles);
        jsonWriter.name("targetedAppUrls");
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TargetedUrlsAdapter.INSTANCE, false)).toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.Config) data).targetedAppUrls);
        jsonWriter.name("minimumSupportedVersion");
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(VersionCheckAdapter.INSTANCE, false)).toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.Config) data).minimumSupportedVersion);
        jsonWriter.name("logConfig");
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(LoggingConfigAdapter.INSTANCE, false)).toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.Config) data).logConfig);
        jsonWriter.name("gliaConfig");
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(GliaConfigAdapter.INSTANCE, false)).toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.Config) data).gliaConfig);
        // landingContent is written through ObjectAdapter alone, with no NullableAdapter around
        // it. This matches the read side, where it is the only field checked for null.
        jsonWriter.name("landingContent");
        // landingContent is not wrapped in com.apollographql.apollo3.api.Adapters.IntAdapter, unlike the sibling objects, matching the
        // required check in f.
        new com.apollographql.apollo3.api.ObjectAdapter<>(ContentAdapter.INSTANCE, false).toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.Config) data).landingContent);
        // The list goes through NullableAdapter, so the list itself may be null. Its elements go
        // through the non-nullable StringAdapter.
        jsonWriter.name("allowedWebViewDomains");
        // Both the list and its String elements go through the outer com.apollographql.apollo3.api.Adapters.IntAdapter and com.apollographql.apollo3.api.Adapters.StringAdapter wrappers.
        new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ListAdapter<>(com.apollographql.apollo3.api.Adapters.StringAdapter)).toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.Config) data).allowedWebViewDomains);
    }

    /**
     * Each field read overwrites its local, so a name repeated in the input keeps its last value.
     * Fields that never appear stay null.
     */
    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every local starts as null, which stands for both "absent" and "explicit JSON null" once
        // the object is finished.
        String environment = null;
        String testEnvironment = null;
        ConfigQuery.AppToggles2 appToggles = null;
        ConfigQuery.TargetedAppUrls2 targetedAppUrls = null;
        ConfigQuery.MinimumSupportedVersion2 minimumSupportedVersion = null;
        ConfigQuery.LogConfig2 logConfig = null;
        ConfigQuery.GliaConfig2 gliaConfig = null;
        ConfigQuery.LandingContent landingContent = null;
        List<String> allowedWebViewDomains = null;

        // The loop ends only through the default branch's return, or through an exception from a
        // nested read or the landingContent check.
        while (true) {
            // selectName matches the next property name against FIELD_NAMES and returns its index.
            // Unknown names are skipped, and -1 is returned once the object has no more
            // properties, which lands in default.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    environment = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    testEnvironment = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    appToggles = (ConfigQuery.AppToggles2) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(AppTogglesAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    targetedAppUrls = (ConfigQuery.TargetedAppUrls2) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TargetedUrlsAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    minimumSupportedVersion = (ConfigQuery.MinimumSupportedVersion2) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(VersionCheckAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    logConfig = (ConfigQuery.LogConfig2) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(LoggingConfigAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    gliaConfig = (ConfigQuery.GliaConfig2) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(GliaConfigAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    // Read without com.apollographql.apollo3.api.Adapters.IntAdapter, matching the write side; only this field is checked as
                    // required below.
                    landingContent = (ConfigQuery.LandingContent) new com.apollographql.apollo3.api.ObjectAdapter<>(ContentAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    // The raw List cast is needed because NullableAdapter's fromJson result is not
                    // typed as List<String> here.
                    allowedWebViewDomains = (List)
                            new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ListAdapter<>(com.apollographql.apollo3.api.Adapters.StringAdapter)).fromJson(reader, customScalarAdapters);
                    break;
                // Reached at the end of the object. Given {"environment":"x"} with no
                // landingContent, the local is still null and checkNotNull throws
                // NullPointerException, so no Config is built.
                default:
                    kotlin.jvm.internal.Intrinsics.checkNotNull(landingContent);
                    return new ConfigQuery.Config(
                            environment,
                            testEnvironment,
                            appToggles,
                            targetedAppUrls,
                            minimumSupportedVersion,
                            logConfig,
                            gliaConfig,
                            landingContent,
                            allowedWebViewDomains
                    );
            }
        }
    }
}
