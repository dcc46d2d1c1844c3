/*
 * Converts an UpSellSummary card to and from JSON: a type name, a position, an optional action, an
 * element id, a header, body text and an UpSellType. Scalars use the library adapters, the action
 * is delegated to TitledUrlAdapterThree, and the enum is carried as its raw string. Reading takes
 * fields in any order, turns an unrecognised upsell type into UNKNOWN__, and requires every field
 * but action. SummaryListsAdapter uses it for each element of "upSellSummary".
 */
package app.graphql.adapters2;

import app.graphql.queries.ResourceSummaryQuery.Action6;
import app.graphql.queries.ResourceSummaryQuery.UpSellSummary;
import app.payload.UpSellType;

import java.util.List;

public final class UpSellSummaryAdapter implements com.apollographql.apollo3.api.Adapter {
   public static final UpSellSummaryAdapter INSTANCE = new UpSellSummaryAdapter();
   /**
    * Positions 0 to 6 select the cases in fromJson. "upSellType" is last, at 6, whereas the policy
    * card puts its enum before bodyText.
    */
   public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"__typename", "summaryPosition", "action", "onViewElementId", "headerTitle", "bodyText", "upSellType"});

   @Override
   public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
      UpSellSummary summary = (UpSellSummary)value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(summary, "value");
      writer.name("__typename");
      com.apollographql.apollo3.api.Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
      stringAdapter.toJson(writer, customScalarAdapters, summary.typename);
      writer.name("summaryPosition");
      com.apollographql.apollo3.api.Adapters.IntAdapter.toJson(writer, customScalarAdapters, summary.summaryPosition);
      writer.name("action");
      // A null action is written as JSON null, and the reader likewise accepts its absence.
      new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TitledUrlAdapterThree.INSTANCE, false)).toJson(writer, customScalarAdapters, summary.action);
      writer.name("onViewElementId");
      stringAdapter.toJson(writer, customScalarAdapters, summary.onViewElementId);
      writer.name("headerTitle");
      stringAdapter.toJson(writer, customScalarAdapters, summary.headerTitle);
      writer.name("bodyText");
      stringAdapter.toJson(writer, customScalarAdapters, summary.bodyText);
      writer.name("upSellType");
      // The enum is checked for null and written as its raw string, the same string case 6
      // compares against when reading.
      UpSellType upSellType = summary.upSellType;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upSellType, "value");
      writer.value(upSellType.getRawValue());
   }

   @Override
   public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // The locals are declared in a different order from RESPONSE_NAMES; only the case numbers
      // tie them to names. All start null, and repeated names overwrite.
      String onViewElementId = null;
      UpSellType upSellType = null;
      String typename = null;
      String bodyText = null;
      String headerTitle = null;
      Action6 action = null;
      Integer summaryPosition = null;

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
            action = (Action6)new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TitledUrlAdapterThree.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            break;
         case 3:
            onViewElementId = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 4:
            headerTitle = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 5:
            bodyText = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 6:
            boolean found;
            search: {
               // A null from nextString fails the check below, so a JSON null upsell type throws
               // instead of becoming UNKNOWN__.
               String rawUpSellType = reader.nextString();
               kotlin.jvm.internal.Intrinsics.checkNotNull(rawUpSellType);
               UpSellType[] upSellTypes = UpSellType.values();
               int count = upSellTypes.length;

               int i;
               // upSellType is reused as the search cursor. After a miss it holds the last
               // constant, so the found flag decides what is kept.
               for(i = 0; i < count; ++i) {
                  upSellType = upSellTypes[i];
                  String candidateRawValue = upSellType.getRawValue();
                  if (kotlin.jvm.internal.Intrinsics.areEqual((Object)candidateRawValue, (Object)rawUpSellType)) {
                     found = true;
                     break search;
                  }
               }

               found = false;
            }

            UpSellType resolved;
            if (found) {
               resolved = upSellType;
            } else {
               resolved = null;
            }

            // Example: with no raw value matching, found is false and resolved is null, so the
            // field becomes UNKNOWN__.
            upSellType = resolved;
            // Unrecognised raw values fall back to UNKNOWN__
            if (resolved == null) {
               upSellType = UpSellType.UNKNOWN__;
            }
            break;
         // Any index outside 0 to 6 ends the object. Each required field is checked, and the
         // position is unboxed only after its own check.
         default:
            kotlin.jvm.internal.Intrinsics.checkNotNull(typename);
            kotlin.jvm.internal.Intrinsics.checkNotNull(summaryPosition);
            int position = summaryPosition.intValue();
            kotlin.jvm.internal.Intrinsics.checkNotNull(onViewElementId);
            kotlin.jvm.internal.Intrinsics.checkNotNull(headerTitle);
            kotlin.jvm.internal.Intrinsics.checkNotNull(bodyText);
            kotlin.jvm.internal.Intrinsics.checkNotNull(upSellType);
            return new UpSellSummary(typename, position, action, onViewElementId, headerTitle, bodyText, upSellType);
         }
      }
   }
}
