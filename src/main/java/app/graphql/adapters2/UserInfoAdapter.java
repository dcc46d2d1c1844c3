/*
 * Converts the analytics user info object into AnalyticsQuery.Analytics and back: two optional
 * identifier strings and two required lists of objects. Each userProperties element is delegated
 * to ValueEntryAdapter and each queryParams element to KeyValueAdapter, both wrapped only in
 * ObjectAdapter and ListAdapter. fromJson collects keys in any order and checks both lists after
 * the object ends; toJson writes the four keys in RESPONSE_NAMES order.
 */
package app.graphql.adapters2;

import app.graphql.queries.AnalyticsQuery.Analytics;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UserInfoAdapter implements Adapter {
   public static final UserInfoAdapter INSTANCE = new UserInfoAdapter();
   public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"userIdentifier", "appsFlyerUserId", "userProperties", "queryParams"});

   @Override
   public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String userIdentifier = null;
      String appsFlyerUserId = null;
      List userProperties = null;
      List queryParams = null;

      while(true) {
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               // Both identifier keys, index 0 and 1, use NullableStringAdapter, so absence or
               // JSON null leaves them null without failing.
               userIdentifier = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               appsFlyerUserId = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 2:
               // Neither the list nor its elements have a NullableAdapter, so both are treated as
               // non-nullable; an empty array still yields an empty list that passes the later
               // check.
               userProperties = (List)new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(ValueEntryAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
               break;
            case 3:
               // queryParams follows the same rule, with KeyValueAdapter reading each element
               // object.
               queryParams = (List)new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(KeyValueAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
               break;
            default:
               // Only the two lists are checked; a missing userProperties or queryParams key
               // throws here, while missing identifiers pass through as null.
               Intrinsics.checkNotNull(userProperties);
               Intrinsics.checkNotNull(queryParams);
               return new Analytics(userIdentifier, appsFlyerUserId, userProperties, queryParams);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
      Analytics value = (Analytics)obj;
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("userIdentifier");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.userIdentifier);
      writer.name("appsFlyerUserId");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.appsFlyerUserId);
      writer.name("userProperties");
      // Lists are written as arrays with each element as a nested object, in list order.
      new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(ValueEntryAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.userProperties);
      writer.name("queryParams");
      new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(KeyValueAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.queryParams);
   }
}
