package app.graphql.adapters2;

import app.graphql.queries.ConfigQuery;
import api.Adapter;
import api.AdapterRegistry;
import api.AdapterRegistry.BooleanAdapter;
import api.AdapterRegistry.StringAdapter;
import api.CustomScalarAdapters;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;
import collections.Util;

import java.util.List;

/**
 * Maps LandingContent to and from JSON; heading, body and continueFlowEnabled are required,
 * overriddenCtaText is optional.
 */
public final class ContentAdapter implements Adapter {
  public static final ContentAdapter INSTANCE = new ContentAdapter();

  /**
   * The position of each name here is the index selectName returns, so reordering this list
   * changes which branch reads which field.
   */
  public static final List<String> FIELD_NAMES = Util.listOf(
              new String[]{"heading", "body", "continueFlowEnabled", "overriddenCtaText"});

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) {
    ConfigQuery.LandingContent value = (ConfigQuery.LandingContent) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("heading");
    Adapter<String> stringAdapter = AdapterRegistry.STRING_ADAPTER;
    String heading = value.heading;
    StringAdapter adapter = (StringAdapter) stringAdapter;

    // The same non-null string adapter is reused for body, since both fields are required strings.
    adapter.toJson(writer, customScalarAdapters, heading);
    writer.name("body");
    adapter.toJson(writer, customScalarAdapters, value.body);
    writer.name("continueFlowEnabled");
    Adapter<Boolean> booleanAdapter = AdapterRegistry.BOOLEAN_ADAPTER;
    boolean continueFlowEnabled = value.continueFlowEnabled;
    BooleanAdapter adapter2 = (BooleanAdapter) booleanAdapter;
    adapter2.toJson(writer, customScalarAdapters, continueFlowEnabled);
    writer.name("overriddenCtaText");
    // Only this field may be written as JSON null.
    AdapterRegistry.NULLABLE_STRING_ADAPTER.toJson(writer, customScalarAdapters, value.overriddenCtaText);
  }

  @Override
  public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    String heading = null;
    String body = null;
    Boolean continueFlowEnabled = null;
    String overriddenCtaText = null;
    // Reads fields until selectName returns an index outside 0 to 3, then builds the object from
    // whatever was collected.
    while (true) {
      int index = reader.selectName(FIELD_NAMES);
      StringAdapter stringAdapter;
      if (index != 0) {
        if (index != 1) {
          if (index != 2) {
            if (index != 3) {
              // Required fields absent from the input fail here instead of producing a partly
              // empty LandingContent.
              Intrinsics.checkNotNull(heading);
              Intrinsics.checkNotNull(body);
              Intrinsics.checkNotNull(continueFlowEnabled);
              // Unboxing happens only after the null check, so a missing flag throws from
              // checkNotNull, not a NullPointerException.
              boolean enabled = continueFlowEnabled;
              return (ConfigQuery.LandingContent) (new ConfigQuery.LandingContent(heading, body, enabled, overriddenCtaText));
            }
            overriddenCtaText = AdapterRegistry.NULLABLE_STRING_ADAPTER.fromJson(reader, customScalarAdapters);
          } else {
            BooleanAdapter booleanAdapter = (BooleanAdapter) AdapterRegistry.BOOLEAN_ADAPTER;
            continueFlowEnabled = booleanAdapter.fromJson(reader, customScalarAdapters);
          }
        } else {
          stringAdapter = (StringAdapter) AdapterRegistry.STRING_ADAPTER;
          body = stringAdapter.fromJson(reader, customScalarAdapters);
        }
      } else {
        stringAdapter = (StringAdapter) AdapterRegistry.STRING_ADAPTER;
        heading = stringAdapter.fromJson(reader, customScalarAdapters);
      }
    }
  }
}
