package app.graphql.adapters;

import app.content.DisplayCardsQuery;
import graphqlapi.Adapter;
import graphqlapi.AdapterRegistry;
import graphqlapi.CustomScalarAdapters;
import json.JsonReader2;
import json.JsonWriter;
import intrinsics.Intrinsics;
import collections.Util;

import java.util.List;

/**
 * Wraps displayCards, delegating each element to HomeSectionsAdapter through a list adapter.
 */
public final class DisplayCardsAdapter implements Adapter {

    public final static DisplayCardsAdapter instance = new DisplayCardsAdapter();

    public final static List<String> fieldNames = Util.listOf("displayCards");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        final DisplayCardsQuery.Data data = (DisplayCardsQuery.Data) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(data, "value");
        writer.name("displayCards");
        AdapterRegistry.list(AdapterRegistry.adapterForDepth(HomeSectionsAdapter.INSTANCE,  false, 1)).write(writer, customScalarAdapters, data.displayCards);
    }

    @Override
    public final Object read(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        DisplayCardsQuery.DisplayCards displayCards = null;
        // The loop reads while the next name is displayCards. A missing field leaves the value
        // null and is not checked.
        while (reader.selectName(fieldNames) == 0) {
            displayCards = (DisplayCardsQuery.DisplayCards) AdapterRegistry.list(AdapterRegistry.adapterForDepth(HomeSectionsAdapter.INSTANCE,  false, 1)).read(reader, customScalarAdapters);
        }
        return new DisplayCardsQuery.Data(displayCards);
    }
}
