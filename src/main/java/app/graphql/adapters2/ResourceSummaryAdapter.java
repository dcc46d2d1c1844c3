/*
 * Handles the top-level resource summary payload, one "resourceSummary" key whose object body is
 * delegated to SummaryListsAdapter, wrapped as ResourceSummaryQuery.Data. As with the other
 * single-key adapters, fromJson expects to already be inside an object and toJson writes only the
 * name and value, so the enclosing braces belong to the caller.
 */
package app.graphql.adapters2;

import app.graphql.queries.ResourceSummaryQuery.Data;
import app.graphql.queries.ResourceSummaryQuery.ResourceSummary;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ResourceSummaryAdapter implements Adapter {
   public static final ResourceSummaryAdapter INSTANCE = new ResourceSummaryAdapter();
   public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("resourceSummary");

   @Override
   public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      ResourceSummary resourceSummary = null;

      // The loop runs while the next recognized key is index 0; a repeated key overwrites the
      // previous result, and an absent key or JSON null gives Data a null resourceSummary.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         resourceSummary = (ResourceSummary)new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(SummaryListsAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
      }

      return new Data(resourceSummary);
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
      Data value = (Data)obj;
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("resourceSummary");
      // A null resourceSummary is written as JSON null rather than omitted.
      new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(SummaryListsAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.resourceSummary);
   }
}
