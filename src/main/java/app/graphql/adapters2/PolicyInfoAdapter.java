/*
 * Parses and writes the policies summary object as PoliciesSummaryQuery.PoliciesSummary, mixing
 * required and optional fields. hasVehicularPolicy and policies are required and verified only
 * after the whole object has been read; idCardCount may be absent or null. Each policy entry is
 * delegated to PolicyOverviewAdapter.
 */
package app.graphql.adapters2;

import app.graphql.queries.PoliciesSummaryQuery.PoliciesSummary;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PolicyInfoAdapter implements Adapter {
   public static final PolicyInfoAdapter INSTANCE = new PolicyInfoAdapter();
   public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"hasVehicularPolicy", "idCardCount", "policies"});

   @Override
   public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Boolean hasVehicularPolicy = null;
      Integer idCardCount = null;
      List policies = null;

      while(true) {
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               // BooleanAdapter has no nullable wrapper, unlike the idCardCount read below, so
               // this key is treated as non-nullable.
               hasVehicularPolicy = com.apollographql.apollo3.api.Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               idCardCount = com.apollographql.apollo3.api.Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 2:
               // The outer ListAdapter makes the list itself non-nullable while the inner
               // NullableAdapter permits null entries; for example [{...}, null] yields a
               // two-element list with a null second element.
               policies = (List)new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(PolicyOverviewAdapter.INSTANCE, false))).fromJson(reader, customScalarAdapters);
               break;
            default:
               // Required fields are checked here, at the end of the object, so a missing
               // hasVehicularPolicy or policies throws only after all other keys have been
               // consumed; the Boolean is then unboxed for the constructor.
               Intrinsics.checkNotNull(hasVehicularPolicy);
               boolean vehicularPolicy = hasVehicularPolicy;
               Intrinsics.checkNotNull(policies);
               return new PoliciesSummary(vehicularPolicy, idCardCount, policies);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
      PoliciesSummary value = (PoliciesSummary)obj;
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("hasVehicularPolicy");
      com.apollographql.apollo3.api.Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasVehicularPolicy);
      writer.name("idCardCount");
      // A null idCardCount is written as JSON null by NullableIntAdapter.
      com.apollographql.apollo3.api.Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.idCardCount);
      writer.name("policies");
      new com.apollographql.apollo3.api.ListAdapter<>(new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(PolicyOverviewAdapter.INSTANCE, false))).toJson(writer, customScalarAdapters, value.policies);
   }
}
