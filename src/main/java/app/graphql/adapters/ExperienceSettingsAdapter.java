/*
 * Maps the app-experience settings object, two booleans and one integer, to and from JSON with
 * Apollo's built-in scalar adapters. toJson writes the three fields in a fixed order. fromJson
 * accepts them in any order, keyed by their index in fieldNames, and returns once no further
 * listed name is found. Unlike the call-to-action adapters, it does no null checks, so absent
 * fields reach the constructor as null.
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

public final class ExperienceSettingsAdapter implements Adapter {

    public final static ExperienceSettingsAdapter instance = new ExperienceSettingsAdapter();

    /**
     * Indices 0, 1 and 2 match the switch cases in fromJson; reordering this list without the
     * switch would put values into the wrong fields.
     */
    public final static List<String> fieldNames = CollectionsKt.listOf(new String[]{"brideTiaExperienceEnabled", "minimumMileageThreshold", "namedInsured"});

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        final AppExperienceQuery.AppExperience appExperience = (AppExperienceQuery.AppExperience) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(appExperience, "value");
        // Fields are written in list order: boolean, integer, boolean.
        writer.name("brideTiaExperienceEnabled");
        com.apollographql.apollo3.api.Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, appExperience.brideTiaExperienceEnabled);
        writer.name("minimumMileageThreshold");
        com.apollographql.apollo3.api.Adapters.IntAdapter.toJson(writer, customScalarAdapters, appExperience.minimumMileageThreshold);
        writer.name("namedInsured");
        com.apollographql.apollo3.api.Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, appExperience.namedInsured);
    }

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Boolean brideTiaExperienceEnabled = null;
        Integer minimumMileageThreshold = null;
        Boolean namedInsured = null;
            // Each listed name sets one local and a repeat overwrites it; e.g. reading
            // {"namedInsured":true,"minimumMileageThreshold":50} sets index 2 and then 1, and the
            // next call ends the loop with brideTiaExperienceEnabled still null.
            while (true) {
                switch (reader.selectName(fieldNames)) {
                    case 0:
                        brideTiaExperienceEnabled = com.apollographql.apollo3.api.Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 1:
                        minimumMileageThreshold = com.apollographql.apollo3.api.Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 2:
                        namedInsured = com.apollographql.apollo3.api.Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    default:
                        // Any result other than 0, 1 or 2 lands here, which is how the end of the
                        // object is detected.
                        return new AppExperienceQuery.AppExperience(brideTiaExperienceEnabled, minimumMileageThreshold, namedInsured);
                }
        }
    }
}
