package app.graphql.adapters2;

import app.graphql.queries.ValidateBrideTiaQuery;
import api.Adapter;
import api.AdapterRegistry;
import api.CustomScalarAdapters;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;
import collections.Util;

import java.util.List;

/**
 * Maps ValidateBrideTiaData to and from JSON; the nested "validateBrideTia" object is handled
 * by SessionAdapter.
 */
public final class BrideTiaValidationAdapter implements Adapter {
  public static final BrideTiaValidationAdapter INSTANCE = new BrideTiaValidationAdapter();

  public static final List<String> FIELD_NAMES = Util.singletonList("validateBrideTia");

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) {
    ValidateBrideTiaQuery.ValidateBrideTiaData value = (ValidateBrideTiaQuery.ValidateBrideTiaData) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("validateBrideTia");
    // The nested session object may be null and is then written as JSON null.
    AdapterRegistry.nullable(AdapterRegistry.obj(SessionAdapter.INSTANCE, false, 1))
            .toJson(writer, customScalarAdapters, value.validateBrideTia);
  }

  @Override
  public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    ValidateBrideTiaQuery.ValidateBrideTiaInfo validateBrideTia = null;
    // Loops while the field is found; if it is absent, validateBrideTia stays null and no error
    // is raised.
    while (reader.selectName(FIELD_NAMES) == 0) {
      validateBrideTia = (ValidateBrideTiaQuery.ValidateBrideTiaInfo) AdapterRegistry
              .nullable(AdapterRegistry.obj(SessionAdapter.INSTANCE, false, 1))
              .fromJson(reader, customScalarAdapters);
    }
    return new ValidateBrideTiaQuery.ValidateBrideTiaData(validateBrideTia);
  }
}
