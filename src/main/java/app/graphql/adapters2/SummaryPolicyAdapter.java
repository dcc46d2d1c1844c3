/*
 * Converts a PolicyMismatchSummary card to and from JSON: a type name, a position, an optional
 * action, an element id, a header, a policy type and body text. Strings and the position use the
 * library's scalar adapters, and the action is delegated to TitledUrlAdapterOne. The PolicyType
 * enum is written, and matched on reading, by its raw string value. Reading accepts fields in any
 * order, maps an unknown policy type to UNKNOWN__, and requires every field except action.
 * SummaryListsAdapter uses this adapter for each element of "policyMismatchSummary".
 */
package app.graphql.adapters2;

import app.graphql.queries.ResourceSummaryQuery.Action4;
import app.graphql.queries.ResourceSummaryQuery.PolicyMismatchSummary;
import com.calnoto.type.PolicyType;

import java.util.List;

public final class SummaryPolicyAdapter implements com.apollographql.apollo3.api.Adapter {
   public static final SummaryPolicyAdapter INSTANCE = new SummaryPolicyAdapter();
   /**
    * Indexes 0 to 6 select the cases in fromJson. "policyType", at index 5, is handled by the enum
    * lookup rather than an adapter.
    */
   public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"__typename", "summaryPosition", "action", "onViewElementId", "headerTitle", "policyType", "bodyText"});

   @Override
   public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
      PolicyMismatchSummary summary = (PolicyMismatchSummary)value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(summary, "value");
      writer.name("__typename");
      com.apollographql.apollo3.api.Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
      stringAdapter.toJson(writer, customScalarAdapters, summary.typename);
      writer.name("summaryPosition");
      com.apollographql.apollo3.api.Adapters.IntAdapter.toJson(writer, customScalarAdapters, summary.summaryPosition);
      writer.name("action");
      // A null action is written as JSON null. It is the only field the reader does not require.
      new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TitledUrlAdapterOne.INSTANCE, false)).toJson(writer, customScalarAdapters, summary.action);
      writer.name("onViewElementId");
      stringAdapter.toJson(writer, customScalarAdapters, summary.onViewElementId);
      writer.name("headerTitle");
      stringAdapter.toJson(writer, customScalarAdapters, summary.headerTitle);
      writer.name("policyType");
      // The enum has no adapter here. It is checked for null and written as its raw string, the
      // same string the case 5 lookup below compares against.
      PolicyType policyType = summary.policyType;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(policyType, "value");
      writer.value(policyType.getRawValue());
      writer.name("bodyText");
      stringAdapter.toJson(writer, customScalarAdapters, summary.bodyText);
   }

   @Override
   public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String typename = null;
      Integer summaryPosition = null;
      Action4 action = null;
      String onViewElementId = null;
      String headerTitle = null;
      // Every local starts null, and a repeated name overwrites the earlier value.
      PolicyType policyType = null;
      String bodyText = null;

      // Fields are read by their index in RESPONSE_NAMES; any other index ends the object
      while(true) {
         switch(reader.selectName(RESPONSE_NAMES)) {
         case 0:
            typename = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 1:
            summaryPosition = com.apollographql.apollo3.api.Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 2:
            action = (Action4)new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TitledUrlAdapterOne.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            break;
         case 3:
            onViewElementId = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 4:
            headerTitle = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 5:
            boolean found;
            search: {
               // A null result from nextString fails the check below, so a JSON null policy type
               // throws instead of becoming UNKNOWN__.
               String rawPolicyType = reader.nextString();
               kotlin.jvm.internal.Intrinsics.checkNotNull(rawPolicyType);
               PolicyType[] policyTypes = PolicyType.values();
               int count = policyTypes.length;

               int i;
               // This is a linear search over all constants by raw value. The loop reuses
               // policyType as its cursor, so after a failed search it holds the last constant;
               // the found flag, not the variable, decides the result.
               for(i = 0; i < count; ++i) {
                  policyType = policyTypes[i];
                  String candidateRawValue = policyType.getRawValue();
                  if (kotlin.jvm.internal.Intrinsics.areEqual((Object)candidateRawValue, (Object)rawPolicyType)) {
                     found = true;
                     break search;
                  }
               }

               found = false;
            }

            PolicyType resolved;
            if (found) {
               resolved = policyType;
            } else {
               resolved = null;
            }

            // Example: a raw value that matches no constant leaves found false and resolved null,
            // so the field becomes UNKNOWN__. A matching value keeps the constant the loop stopped
            // on.
            policyType = resolved;
            // Unrecognised raw values fall back to UNKNOWN__
            if (resolved == null) {
               policyType = PolicyType.UNKNOWN__;
            }
            break;
         case 6:
            bodyText = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            break;
         // Any index outside 0 to 6 ends the object. Every field but action must be present or its
         // check throws, and summaryPosition is unboxed only after its own check.
         default:
            kotlin.jvm.internal.Intrinsics.checkNotNull(typename);
            kotlin.jvm.internal.Intrinsics.checkNotNull(summaryPosition);
            int position = summaryPosition.intValue();
            kotlin.jvm.internal.Intrinsics.checkNotNull(onViewElementId);
            kotlin.jvm.internal.Intrinsics.checkNotNull(headerTitle);
            kotlin.jvm.internal.Intrinsics.checkNotNull(policyType);
            kotlin.jvm.internal.Intrinsics.checkNotNull(bodyText);
            return new PolicyMismatchSummary(typename, position, action, onViewElementId, headerTitle, policyType, bodyText);
         }
      }
   }
}
