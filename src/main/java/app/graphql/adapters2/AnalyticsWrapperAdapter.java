/*
 * Converts an AnalyticsUser, which holds a single nullable analytics object, to and from JSON. The
 * nested object is delegated to UserInfoAdapter. This adapter sits in the middle of a chain:
 * UserWrapperAdapter wraps it, and it wraps UserInfoAdapter.
 */
package app.graphql.adapters2;

import app.graphql.queries.AnalyticsQuery.Analytics;
import app.graphql.queries.AnalyticsQuery.AnalyticsUser;

import java.util.List;

public final class AnalyticsWrapperAdapter implements com.apollographql.apollo3.api.Adapter {
   public static final AnalyticsWrapperAdapter INSTANCE = new AnalyticsWrapperAdapter();
   public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf("analytics");

   @Override
   public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
      AnalyticsUser user = (AnalyticsUser)value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "value");
      writer.name("analytics");
      // NullableAdapter lets a null analytics be written as JSON null. ObjectAdapter wraps
      // UserInfoAdapter for the nested object.
      new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(UserInfoAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, user.analytics);
   }

   @Override
   public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

      // Reads "analytics" until the reader reports no further known field
      Analytics analytics;
      // The loop body is empty because the update clause does the reading. Each time selectName
      // returns 0, one nested object is parsed, and a repeated "analytics" keeps the last one. If
      // the name never appears, analytics stays null.
      for(analytics = null; reader.selectName(RESPONSE_NAMES) == 0; analytics = (Analytics)new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(UserInfoAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters)) {
      }

      return new AnalyticsUser(analytics);
   }
}
