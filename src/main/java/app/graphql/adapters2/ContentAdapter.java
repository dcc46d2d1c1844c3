/*
 * Converts ConfigQuery.LandingContent between JSON and objects. toJson writes the four keys in
 * FIELD_NAMES order, and fromJson collects them in any order before building the value. heading,
 * body and continueFlowEnabled use non-null adapters and must be present when reading, while
 * overriddenCtaText may be null or absent.
 */
package app.graphql.adapters2;

import app.graphql.queries.ConfigQuery;
import com.apollographql.apollo3.api.Adapter;



import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ContentAdapter implements Adapter {
  public static final ContentAdapter INSTANCE = new ContentAdapter();

  /**
   * Each key's position is the index that fromJson branches on: 0 heading, 1 body, 2
   * continueFlowEnabled, 3 overriddenCtaText. Reordering this list changes which field each value
   * is stored in.
   */
  public static final List<String> FIELD_NAMES = CollectionsKt.listOf(
              new String[]{"heading", "body", "continueFlowEnabled", "overriddenCtaText"});

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) throws java.io.IOException {
    // The cast runs before the null checks, so an input of another type fails with
    // ClassCastException, while a null input passes the cast and is rejected by the value check.
    ConfigQuery.LandingContent value = (ConfigQuery.LandingContent) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("heading");
    Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
    String heading = value.heading;
    com.apollographql.apollo3.api.Adapter<String> adapter = stringAdapter;

    // The same plain StringAdapter writes heading and then body, both non-null fields.
    adapter.toJson(writer, customScalarAdapters, heading);
    writer.name("body");
    adapter.toJson(writer, customScalarAdapters, value.body);
    writer.name("continueFlowEnabled");
    Adapter<Boolean> booleanAdapter = com.apollographql.apollo3.api.Adapters.BooleanAdapter;
    // The model holds a primitive boolean, which cannot be null here and is boxed again when
    // passed to the Boolean adapter.
    boolean continueFlowEnabled = value.continueFlowEnabled;
    com.apollographql.apollo3.api.Adapter<Boolean> adapter2 = booleanAdapter;
    adapter2.toJson(writer, customScalarAdapters, continueFlowEnabled);
    writer.name("overriddenCtaText");
    // Only this field uses the nullable adapter, so a null CTA text is written as JSON null.
    com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.overriddenCtaText);
  }

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    String heading = null;
    String body = null;
    // Boxed so that an absent key can be told apart from false until the end-of-object check.
    Boolean continueFlowEnabled = null;
    String overriddenCtaText = null;
    while (true) {
      // selectName gives the position in FIELD_NAMES of the next recognised key. Any other result
      // means no listed key remains and falls through to the innermost branch.
      int index = reader.selectName(FIELD_NAMES);
      com.apollographql.apollo3.api.Adapter<String> stringAdapter;
      if (index != 0) {
        if (index != 1) {
          if (index != 2) {
            if (index != 3) {
              // A missing heading, body or continueFlowEnabled fails here instead of producing a
              // half-filled value, while a missing overriddenCtaText stays null. Example:
              // {"heading":"A","body":"B","continueFlowEnabled":true} yields
              // LandingContent("A","B",true,null).
              Intrinsics.checkNotNull(heading);
              Intrinsics.checkNotNull(body);
              Intrinsics.checkNotNull(continueFlowEnabled);
              boolean enabled = continueFlowEnabled;
              return (ConfigQuery.LandingContent) (new ConfigQuery.LandingContent(heading, body, enabled, overriddenCtaText));
            }
            overriddenCtaText = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
          } else {
            com.apollographql.apollo3.api.Adapter<Boolean> booleanAdapter = com.apollographql.apollo3.api.Adapters.BooleanAdapter;
            continueFlowEnabled = booleanAdapter.fromJson(reader, customScalarAdapters);
          }
        } else {
          stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
          body = stringAdapter.fromJson(reader, customScalarAdapters);
        }
      } else {
        stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
        heading = stringAdapter.fromJson(reader, customScalarAdapters);
      }
    }
  }
}
