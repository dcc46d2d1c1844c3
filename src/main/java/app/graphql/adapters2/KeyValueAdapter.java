/*
 * Converts a QueryParam, a required string key with an optional string value, to and from JSON.
 * toJson writes "key" then "value". fromJson collects the two in any order by their index in
 * RESPONSE_NAMES and builds the param once no listed field remains.
 */
package app.graphql.adapters2;

import app.graphql.queries.AnalyticsQuery.QueryParam;

import java.util.List;

public final class KeyValueAdapter implements com.apollographql.apollo3.api.Adapter {
   public static final KeyValueAdapter INSTANCE = new KeyValueAdapter();
   public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"key", "value"});

   @Override
   public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
      QueryParam param = (QueryParam)value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(param, "value");
      writer.name("key");
      // StringAdapter is the non-null string adapter, matching the required key; the value below
      // uses the nullable one.
      com.apollographql.apollo3.api.Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
      stringAdapter.toJson(writer, customScalarAdapters, param.key);
      writer.name("value");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, param.value);
   }

   @Override
   public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // Both locals start null. The key must be set by the time the loop ends, while the value may
      // stay null.
      String key = null;
      String paramValue = null;

      while(true) {
         int index = reader.selectName(RESPONSE_NAMES);
         if (index != 0) {
            if (index != 1) {
               // A response without "key" throws here instead of producing a QueryParam with a
               // null key. A missing "value" is allowed and yields null.
               kotlin.jvm.internal.Intrinsics.checkNotNull(key);

               return new QueryParam(key, paramValue);
            }

            paramValue = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
         } else {
            // A repeated "key" overwrites the earlier one.
            key = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
         }
      }
   }
}
