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
 * Maps the three app experience settings to and from JSON.
 */
public final class ExperienceSettingsAdapter implements Adapter {

    public final static ExperienceSettingsAdapter instance = new ExperienceSettingsAdapter();

    /**
     * The order here fixes the selectName indexes 0, 1 and 2 used in read.
     */
    public final static List<String> fieldNames = Util.listOf(new String[]{"brideTiaExperienceEnabled", "minimumMileageThreshold", "namedInsured"});

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        final AppExperienceQuery.AppExperience appExperience = (AppExperienceQuery.AppExperience) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(appExperience, "value");
        writer.name("brideTiaExperienceEnabled");
        AdapterRegistry.booleanAdapter.write(writer, customScalarAdapters, appExperience.brideTiaExperienceEnabled);
        writer.name("minimumMileageThreshold");
        AdapterRegistry.intAdapter.write(writer, customScalarAdapters, appExperience.minimumMileageThreshold);
        writer.name("namedInsured");
        AdapterRegistry.booleanAdapter.write(writer, customScalarAdapters, appExperience.namedInsured);
    }

    @Override
    public final Object read(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Boolean brideTiaExperienceEnabled = null;
        Integer minimumMileageThreshold = null;
        Boolean namedInsured = null;
            // Any field absent from the input stays null and is passed through unchecked. Values
            // from a later duplicate key replace earlier ones.
            while (true) {
                switch (reader.selectName(fieldNames)) {
                    case 0:
                        brideTiaExperienceEnabled = AdapterRegistry.booleanAdapter.read(reader, customScalarAdapters);
                        break;
                    case 1:
                        minimumMileageThreshold = AdapterRegistry.intAdapter.read(reader, customScalarAdapters);
                        break;
                    case 2:
                        namedInsured = AdapterRegistry.booleanAdapter.read(reader, customScalarAdapters);
                        break;
                    default:
                        // An index outside the field list ends the object.
                        return new AppExperienceQuery.AppExperience(brideTiaExperienceEnabled, minimumMileageThreshold, namedInsured);
                }
        }
    }
}
