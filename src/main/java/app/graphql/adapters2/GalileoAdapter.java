package app.graphql.adapters2;

import app.graphql.queries.GalileoQuery;
import api.Adapter;
import api.AdapterRegistry;
import api.CustomScalarAdapters;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;
import collections.Util;

import java.util.List;

/**
 * Maps GalileoData to and from JSON; the nested "galileo" object goes through
 * QuerySucceededAdapter.
 */
public final class GalileoAdapter implements Adapter {
  public static final GalileoAdapter INSTANCE = new GalileoAdapter();

  public static final List<String> FIELD_NAMES = Util.singletonList("galileo");

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) {
    GalileoQuery.GalileoData value = (GalileoQuery.GalileoData) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("galileo");
    // The nested object may be null and is written as JSON null in that case.
    AdapterRegistry.nullable(AdapterRegistry.obj(QuerySucceededAdapter.INSTANCE, false, 1)).toJson(writer, customScalarAdapters, value.galileo);
  }

  @Override
  public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    GalileoQuery.Galileo galileo = null;
    // Reads while the field is found; if it is absent, galileo stays null without an error.
    while (reader.selectName(FIELD_NAMES) == 0) {
      galileo = (GalileoQuery.Galileo) AdapterRegistry.nullable(AdapterRegistry.obj(QuerySucceededAdapter.INSTANCE, false, 1)).fromJson(reader, customScalarAdapters);
    }
    return new GalileoQuery.GalileoData(galileo);
  }
}
