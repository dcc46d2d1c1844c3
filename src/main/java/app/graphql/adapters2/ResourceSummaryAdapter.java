package app.graphql.adapters2;

import app.graphql.queries.ResourceSummaryQuery.Data;
import app.graphql.queries.ResourceSummaryQuery.ResourceSummary;
import apollo.Adapter;
import apollo.AdapterRegistry;
import apollo.CustomScalarAdapters;
import collections.Util;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;

import java.util.List;

/**
 * Top-level data adapter for the resource summary query with a single optional field.
 */
public final class ResourceSummaryAdapter implements Adapter {
   public static final ResourceSummaryAdapter INSTANCE = new ResourceSummaryAdapter();
   public static final List<String> RESPONSE_NAMES = Util.listOf("resourceSummary");

   @Override
   public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      ResourceSummary resourceSummary = null;

      // A repeated key overwrites the earlier value; a missing key leaves resourceSummary null.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         resourceSummary = (ResourceSummary)AdapterRegistry.nullable(AdapterRegistry.adapterOf(SummaryListsAdapter.INSTANCE, false, 1)).fromJson(reader, customScalarAdapters);
      }

      return new Data(resourceSummary);
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
      Data value = (Data)obj;
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("resourceSummary");
      // Null is written as JSON null through the nullable wrapper rather than omitting the key.
      AdapterRegistry.nullable(AdapterRegistry.adapterOf(SummaryListsAdapter.INSTANCE, false, 1)).toJson(writer, customScalarAdapters, value.resourceSummary);
   }
}
