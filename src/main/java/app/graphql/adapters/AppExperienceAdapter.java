/*
 * Converts the top-level data of the app-experience query to and from JSON through Apollo's
 * Adapter interface. Its single field, appExperience, is handed to ExperienceSettingsAdapter,
 * wrapped in an unbuffered ObjectAdapter, in both directions. The static instance and fieldNames
 * are shared by every call. fromJson reads names with selectName and builds Data once no listed
 * name remains.
 */
package app.graphql.adapters;

import app.content.AppExperienceQuery;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AppExperienceAdapter implements Adapter {

    /**
     * One shared instance; the adapter keeps no per-call state, so reuse is fine.
     */
    public final static AppExperienceAdapter instance = new AppExperienceAdapter();

    /**
     * selectName returns positions in this list, so index 0 means appExperience.
     */
    public final static List<String> fieldNames = CollectionsKt.listOf("appExperience");

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        final AppExperienceQuery.Data data = (AppExperienceQuery.Data) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(data, "value");
        writer.name("appExperience");
        // Passing false means the nested object is not buffered first, so
        // ExperienceSettingsAdapter reads its fields straight from the stream.
        new com.apollographql.apollo3.api.ObjectAdapter<>(ExperienceSettingsAdapter.instance, false).toJson(writer, customScalarAdapters, data.appExperience);
    }

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        AppExperienceQuery.AppExperience appExperience = null;
        // The loop runs while the next listed name is appExperience and stops when selectName
        // reports nothing more (-1).
        while (reader.selectName(fieldNames) == 0) {
            appExperience = (AppExperienceQuery.AppExperience) new com.apollographql.apollo3.api.ObjectAdapter<>(ExperienceSettingsAdapter.instance, false).fromJson(reader, customScalarAdapters);
        }
        // No null check is made, so an absent appExperience gives Data holding null.
        return new AppExperienceQuery.Data(appExperience);
    }
}
