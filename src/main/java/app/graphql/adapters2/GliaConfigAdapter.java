/*
 * Converts ConfigQuery.GliaConfig2, four required strings (key, secret, siteId, queueId), between
 * JSON and the model. AppConfigAdapter uses INSTANCE for its gliaConfig field. fromJson accepts
 * the four fields in any order but fails if any of them is absent or null.
 */
package app.graphql.adapters2;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import app.graphql.queries.ConfigQuery;

import java.util.List;

/**
 * Raw Adapter: data is cast to ConfigQuery.GliaConfig2 when it is used, and the first cast throws
 * for any other type before anything is written.
 */
public final class GliaConfigAdapter implements Adapter {
    public static final GliaConfigAdapter INSTANCE = new GliaConfigAdapter();
    /**
     * Indices 0 to 3 here are the values compared in fromJson's if-chain. queueId's index 3 is
     * handled in the final else branch.
     */
    public static final List<String> FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{
            "key",
            "secret",
            "siteId",
            "queueId"});

    /**
     * All four values go through the non-nullable StringAdapter, matching the required checks on
     * the read side.
     */
    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object data) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ConfigQuery.GliaConfig2) data, "value");
        jsonWriter.name("key");
        com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.GliaConfig2) data).key);
        jsonWriter.name("secret");
        com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.GliaConfig2) data).secret);
        jsonWriter.name("siteId");
        com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.GliaConfig2) data).siteId);
        jsonWriter.name("queueId");
        com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, ((ConfigQuery.GliaConfig2) data).queueId);
    }

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String key = null;
        String secret = null;
        String siteId = null;
        String queueId = null;

        // A repeated name overwrites its local, and unknown names are skipped inside selectName.
        while (true) {
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName == 0) {
                key = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName == 1) {
                secret = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName == 2) {
                siteId = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName != 3) {
                kotlin.jvm.internal.Intrinsics.checkNotNull(key);
                kotlin.jvm.internal.Intrinsics.checkNotNull(secret);
                kotlin.jvm.internal.Intrinsics.checkNotNull(siteId);
                kotlin.jvm.internal.Intrinsics.checkNotNull(queueId);
                return new ConfigQuery.GliaConfig2(
                        key,
                        secret,
                        siteId,
                        queueId
                );
            } else {
                // Only index 3 remains for this else branch, because 0, 1 and 2 were handled
                // earlier and everything else returned.
                queueId = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }
}
