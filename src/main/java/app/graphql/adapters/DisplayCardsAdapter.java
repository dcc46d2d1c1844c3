/*
 * Converts the top-level data of the display-cards query to and from JSON, with a single field,
 * displayCards. That field goes through HomeSectionsAdapter.INSTANCE wrapped in an unbuffered
 * ObjectAdapter, both when writing and when reading. fromJson loops on selectName and builds Data
 * from whatever it read.
 */
package app.graphql.adapters;

import app.content.DisplayCardsQuery;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class DisplayCardsAdapter implements Adapter {

    public final static DisplayCardsAdapter instance = new DisplayCardsAdapter();

    /**
     * Index 0 is displayCards, the only name the read loop looks for.
     */
    public final static List<String> fieldNames = CollectionsKt.listOf("displayCards");

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        final DisplayCardsQuery.Data data = (DisplayCardsQuery.Data) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(data, "value");
        writer.name("displayCards");
        // Passing false streams the nested object directly to HomeSectionsAdapter, with no
        // buffered copy.
        new com.apollographql.apollo3.api.ObjectAdapter<>(HomeSectionsAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, data.displayCards);
    }

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        DisplayCardsQuery.DisplayCards displayCards = null;
        // Loops while the next listed name is displayCards and stops when selectName returns -1 at
        // the end of the object.
        while (reader.selectName(fieldNames) == 0) {
            displayCards = (DisplayCardsQuery.DisplayCards) new com.apollographql.apollo3.api.ObjectAdapter<>(HomeSectionsAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
        }
        // Nothing checks for null, so a response without displayCards yields Data holding null.
        return new DisplayCardsQuery.Data(displayCards);
    }
}
