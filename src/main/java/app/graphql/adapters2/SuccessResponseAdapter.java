/*
 * Converts RegisterPushQuery.RegisterPushResult between JSON and objects through one nullable
 * isSuccessful boolean.
 */
package app.graphql.adapters2;

import app.graphql.queries.RegisterPushQuery;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class SuccessResponseAdapter implements Adapter {
  public static final SuccessResponseAdapter INSTANCE = new SuccessResponseAdapter();

  /**
   * Single key, so selectName can only return 0 for a match.
   */
  public static final List<String> FIELD_NAMES = CollectionsKt.listOf("isSuccessful");

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object input) throws java.io.IOException {
    RegisterPushQuery.RegisterPushResult value = (RegisterPushQuery.RegisterPushResult) input;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("isSuccessful");
    // Null is written as JSON null, so true, false and null all survive a round trip.
    com.apollographql.apollo3.api.Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSuccessful);
  }

  @Override
  public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Boolean isSuccessful = null;
    // Loops while the next recognised key is isSuccessful, and a repeated key keeps the last
    // value.
    while (reader.selectName(FIELD_NAMES) == 0) {
      isSuccessful = com.apollographql.apollo3.api.Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
    }
    // No check: a missing isSuccessful key gives the same null result as an explicit null, so the
    // two cannot be told apart afterwards.
    return new RegisterPushQuery.RegisterPushResult(isSuccessful);
  }
}
