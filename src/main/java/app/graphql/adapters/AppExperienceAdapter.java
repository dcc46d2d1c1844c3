package app.graphql.adapters;

import app.content.AppExperienceQuery;
import graphqlapi.Adapter;
import graphqlapi.AdapterRegistry;
import graphqlapi.CustomScalarAdapters;
import json.JsonReader2;
import json.JsonWriter;
import intrinsics.Intrinsics;
import collections.Util;

import java.util.List;

/**
 * Wraps the appExperience field, delegating each element to ExperienceSettingsAdapter through a
 * list adapter.
 */
public final class AppExperienceAdapter implements Adapter {

    public final static AppExperienceAdapter instance = new AppExperienceAdapter();

    public final static List<String> fieldNames = Util.listOf("appExperience");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        final AppExperienceQuery.Data data = (AppExperienceQuery.Data) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(data, "value");
        writer.name("appExperience");
        AdapterRegistry.list(AdapterRegistry.adapterForDepth(ExperienceSettingsAdapter.instance,  false, 1)).write(writer, customScalarAdapters, data.appExperience);
    }

    @Override
    public final Object read(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        AppExperienceQuery.AppExperience appExperience = null;
        // The loop reads while the next name is appExperience. A missing field leaves the value
        // null and is not checked.
        while (reader.selectName(fieldNames) == 0) {
            appExperience = (AppExperienceQuery.AppExperience) AdapterRegistry.list(AdapterRegistry.adapterForDepth(ExperienceSettingsAdapter.instance,  false, 1)).read(reader, customScalarAdapters);
        }
        return new AppExperienceQuery.Data(appExperience);
    }
}
