package app.graphql.adapters2;

import app.graphql.queries.PoliciesSummaryQuery.PoliciesSummary;
import apollo.Adapter;
import apollo.AdapterRegistry;
import apollo.CustomScalarAdapters;
import collections.Util;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;

import java.util.List;

/**
 * Reads the policies summary: vehicular flag and policy list required, ID card count optional.
 */
public final class PolicyInfoAdapter implements Adapter {
   public static final PolicyInfoAdapter INSTANCE = new PolicyInfoAdapter();
   public static final List<String> RESPONSE_NAMES = Util.listOf(new String[]{"hasVehicularPolicy", "idCardCount", "policies"});

   @Override
   public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Boolean hasVehicularPolicy = null;
      Integer idCardCount = null;
      List policies = null;

      while(true) {
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               hasVehicularPolicy = (Boolean)AdapterRegistry.booleanAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               // idCardCount uses the nullable int adapter, so absent or null leaves it null
               // rather than zero.
               idCardCount = (Integer)AdapterRegistry.nullableIntAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 2:
               // The list itself is required but entries may be null, so callers must skip null
               // policies.
               policies = (List)AdapterRegistry.list(AdapterRegistry.nullable(AdapterRegistry.adapterOf(PolicyOverviewAdapter.INSTANCE, false, 1))).fromJson(reader, customScalarAdapters);
               break;
            // Missing hasVehicularPolicy or policies throws; the flag is unboxed only after the
            // check.
            default:
               Intrinsics.checkNotNull(hasVehicularPolicy);
               boolean vehicularPolicy = hasVehicularPolicy;
               Intrinsics.checkNotNull(policies);
               return new PoliciesSummary(vehicularPolicy, idCardCount, policies);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
      PoliciesSummary value = (PoliciesSummary)obj;
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("hasVehicularPolicy");
      AdapterRegistry.booleanAdapter.toJson(writer, customScalarAdapters, value.hasVehicularPolicy);
      writer.name("idCardCount");
      AdapterRegistry.nullableIntAdapter.toJson(writer, customScalarAdapters, value.idCardCount);
      writer.name("policies");
      AdapterRegistry.list(AdapterRegistry.nullable(AdapterRegistry.adapterOf(PolicyOverviewAdapter.INSTANCE, false, 1))).toJson(writer, customScalarAdapters, value.policies);
   }
}
