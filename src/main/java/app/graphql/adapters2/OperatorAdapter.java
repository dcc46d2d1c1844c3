package app.graphql.adapters2;

import app.graphql.queries.ValidateBrideTiaQuery;
import api.Adapter;
import api.AdapterRegistry;
import api.AdapterRegistry.StringAdapter;
import api.CustomScalarAdapters;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;
import collections.Util;

import java.util.List;

/**
 * Maps one InsuredList entry (fullName, operatorId) to and from JSON; both fields are required
 * strings.
 */
public final class OperatorAdapter implements Adapter {
  public static final OperatorAdapter INSTANCE = new OperatorAdapter();

  public static final List<String> FIELD_NAMES = Util.listOf(new String[]{"fullName", "operatorId"});

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) {
    ValidateBrideTiaQuery.InsuredList value = (ValidateBrideTiaQuery.InsuredList) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("fullName");
    Adapter<String> stringAdapter = AdapterRegistry.STRING_ADAPTER;
    String fullName = value.fullName;
    StringAdapter adapter = (StringAdapter) stringAdapter;

    adapter.toJson(writer, customScalarAdapters, fullName);
    writer.name("operatorId");
    // operatorId shares the non-null string adapter with fullName, so a null value is not accepted
    // on write.
    adapter.toJson(writer, customScalarAdapters, value.operatorId);
  }

  @Override
  public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    String fullName = null;
    String operatorId = null;
    // Stops at the first index other than 0 or 1; unmatched indexes end the object.
    while (true) {
      int index = reader.selectName(FIELD_NAMES);
      if (index != 0) {
        if (index != 1) {
          // Both fields must have been read, or construction fails here rather than yielding
          // nulls.
          Intrinsics.checkNotNull(fullName);
          Intrinsics.checkNotNull(operatorId);
          return (ValidateBrideTiaQuery.InsuredList) (new ValidateBrideTiaQuery.InsuredList(fullName, operatorId));
        }

        StringAdapter operatorIdAdapter = (StringAdapter) AdapterRegistry.STRING_ADAPTER;
        operatorId = operatorIdAdapter.fromJson(reader, customScalarAdapters);
      } else {
        StringAdapter fullNameAdapter = (StringAdapter) AdapterRegistry.STRING_ADAPTER;
        fullName = fullNameAdapter.fromJson(reader, customScalarAdapters);
      }
    }
  }
}
