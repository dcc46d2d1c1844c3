/*
 * Converts AnalyticsData, whose single field is a nullable user, to and from JSON. The user object
 * is handed to AnalyticsWrapperAdapter, which in turn hands its analytics object to
 * UserInfoAdapter. One call therefore walks data, user and analytics in turn.
 */
package app.graphql.adapters2;

import app.graphql.queries.AnalyticsQuery.AnalyticsData;
import app.graphql.queries.AnalyticsQuery.AnalyticsUser;

import java.util.List;

public final class UserWrapperAdapter implements com.apollographql.apollo3.api.Adapter {
   public static final UserWrapperAdapter INSTANCE = new UserWrapperAdapter();
   public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf("user");

   @Override
   public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
      AnalyticsData data = (AnalyticsData)value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "value");
      writer.name("user");
      // A null user is written as JSON null; otherwise it is written as a nested object through
      // the wrapped adapter.
      new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(AnalyticsWrapperAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, data.user);
   }

   @Override
   public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

      // Reads "user" until the reader reports no further known field
      AnalyticsUser user;
      // The update clause performs each read. Each time selectName returns 0, one "user" object is
      // parsed, a repeat overwrites it, and any other index ends the loop. With no "user" name,
      // the result holds null.
      for(user = null; reader.selectName(RESPONSE_NAMES) == 0; user = (AnalyticsUser)new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(AnalyticsWrapperAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters)) {
      }

      return new AnalyticsData(user);
   }
}
