/*
 * Reads and writes the top-level A/B testing payload, a single "abTesting" entry whose body is
 * delegated to TestInfoAdapter through a nullable object wrapper. fromJson expects the reader to
 * be positioned inside an already-opened object, and toJson writes the name/value pair without
 * opening one, so the caller owns the surrounding braces.
 */
package app.graphql.adapters2;

import app.graphql.queries.ABTestingQuery.ABTestingData;
import app.graphql.queries.ABTestingQuery.AbTesting;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AbTestingAdapter implements Adapter {
   public static final AbTestingAdapter INSTANCE = new AbTestingAdapter();
   public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("abTesting");

   @Override
   public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      AbTesting abTesting = null;

      // selectName returns the key's index in RESPONSE_NAMES; anything other than 0 ends the loop.
      // A repeated "abTesting" key overwrites the earlier value, and a missing one leaves
      // abTesting null.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         abTesting = (AbTesting)new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TestInfoAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
      }

      return new ABTestingData(abTesting);
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
      ABTestingData value = (ABTestingData)obj;
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("abTesting");
      new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TestInfoAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.abTesting);
   }
}
