package app.graphql.adapters2;

import app.graphql.queries.ABTestingQuery.ABTestingData;
import app.graphql.queries.ABTestingQuery.AbTesting;
import apollo.Adapter;
import apollo.AdapterRegistry;
import apollo.CustomScalarAdapters;
import collections.Util;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;

import java.util.List;

/**
 * Top-level data adapter for the A/B testing query; abTesting may be null.
 */
public final class AbTestingAdapter implements Adapter {
   public static final AbTestingAdapter INSTANCE = new AbTestingAdapter();
   public static final List<String> RESPONSE_NAMES = Util.listOf("abTesting");

   @Override
   public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      AbTesting abTesting = null;

      // Loops while the key matches; any other key ends reading and the last value wins.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         abTesting = (AbTesting)AdapterRegistry.nullable(AdapterRegistry.adapterOf(TestInfoAdapter.INSTANCE, false, 1)).fromJson(reader, customScalarAdapters);
      }

      return new ABTestingData(abTesting);
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
      ABTestingData value = (ABTestingData)obj;
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("abTesting");
      // Null abTesting is written as JSON null via the nullable wrapper.
      AdapterRegistry.nullable(AdapterRegistry.adapterOf(TestInfoAdapter.INSTANCE, false, 1)).toJson(writer, customScalarAdapters, value.abTesting);
   }
}
