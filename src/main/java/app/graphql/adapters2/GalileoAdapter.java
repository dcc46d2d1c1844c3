/*
 * Converts GalileoQuery.GalileoData between JSON and objects through its single galileo key, whose
 * nested object is handled by QuerySucceededAdapter. The field is nullable on both sides: null is
 * written as JSON null, and a missing or null key reads back as null.
 */
package app.graphql.adapters2;

import app.graphql.queries.GalileoQuery;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class GalileoAdapter implements Adapter {
  public static final GalileoAdapter INSTANCE = new GalileoAdapter();

  public static final List<String> FIELD_NAMES = CollectionsKt.listOf("galileo");

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) throws java.io.IOException {
    GalileoQuery.GalileoData value = (GalileoQuery.GalileoData) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("galileo");
    // NullableAdapter handles the null case. Otherwise ObjectAdapter writes the surrounding braces
    // and QuerySucceededAdapter writes the contents.
    new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(QuerySucceededAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.galileo);
  }

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    GalileoQuery.Galileo galileo = null;
    // Loops while the next recognised key is galileo, and a repeated key overwrites the earlier
    // value.
    while (reader.selectName(FIELD_NAMES) == 0) {
      galileo = (GalileoQuery.Galileo) new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(QuerySucceededAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
    }
    // No check here: an object without a galileo key yields a GalileoData whose field is null.
    return new GalileoQuery.GalileoData(galileo);
  }
}
