package app.graphql.adapters2;

import app.graphql.queries.RegisterPushQuery;
import api.Adapter;
import api.AdapterRegistry;
import api.CustomScalarAdapters;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;
import collections.Util;

import java.util.List;

/**
 * Maps RegisterPushResult to and from JSON with a single nullable "isSuccessful" field.
 */
public final class SuccessResponseAdapter implements Adapter {
  public static final SuccessResponseAdapter INSTANCE = new SuccessResponseAdapter();

  public static final List<String> FIELD_NAMES = Util.singletonList("isSuccessful");

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) {
    RegisterPushQuery.RegisterPushResult value = (RegisterPushQuery.RegisterPushResult) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("isSuccessful");
    AdapterRegistry.NULLABLE_BOOLEAN_ADAPTER.toJson(writer, customScalarAdapters, value.isSuccessful);
  }

  @Override
  public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Boolean isSuccessful = null;
    // Parsing stops at the first result other than 0; if the field never appears, isSuccessful
    // stays null.
    while (reader.selectName(FIELD_NAMES) == 0) {
      isSuccessful = AdapterRegistry.NULLABLE_BOOLEAN_ADAPTER.fromJson(reader, customScalarAdapters);
    }
    return new RegisterPushQuery.RegisterPushResult(isSuccessful);
  }
}
