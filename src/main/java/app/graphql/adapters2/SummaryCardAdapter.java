/*
 * Converts an e-signature summary card into ResourceSummaryQuery.ESignSummary and back. It carries
 * the same six summary keys as the live content summary shape and adds an integer session count
 * and a display flag, with action delegated to ActionLinkAdapter through NullableAdapter and
 * ObjectAdapter. fromJson reads keys in any order and enforces presence of every field except
 * action after the object ends; toJson writes all eight keys in RESPONSE_NAMES order.
 */
package app.graphql.adapters2;

import app.graphql.queries.ResourceSummaryQuery.Action1;
import app.graphql.queries.ResourceSummaryQuery.ESignSummary;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SummaryCardAdapter implements Adapter {
   public static final SummaryCardAdapter INSTANCE = new SummaryCardAdapter();
   /**
    * selectName returns positions in this list, which switch cases 0 through 7 rely on, e.g.
    * "sessionCount" is 6 and the final flag 7; reordering or inserting names requires renumbering
    * the cases to match.
    */
   public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"__typename", "summaryPosition", "action", "onViewElementId", "headerTitle", "bodyText", "sessionCount", "shouldDisplayDocusignCard"});

   @Override
   public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String typename = null;
      Integer summaryPosition = null;
      Action1 action = null;
      String onViewElementId = null;
      String headerTitle = null;
      String bodyText = null;
      Integer sessionCount = null;
      Boolean shouldDisplayDocusignCard = null;

      while(true) {
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               typename = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               summaryPosition = com.apollographql.apollo3.api.Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 2:
               // Only action tolerates JSON null or absence; the other seven reads use adapters
               // without a nullable wrapper.
               action = (Action1)new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(ActionLinkAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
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
               sessionCount = com.apollographql.apollo3.api.Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 7:
               shouldDisplayDocusignCard = com.apollographql.apollo3.api.Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
               break;
            // Reached when selectName returns an index outside 0..7. Missing required keys surface
            // here rather than during reading, so an object lacking sessionCount is fully consumed
            // before the check throws.
            default:
               Intrinsics.checkNotNull(typename);
               Intrinsics.checkNotNull(summaryPosition);
               // The checked Integer and Boolean wrappers are unboxed into the primitive int and
               // boolean arguments ESignSummary takes; unboxing happens only after each null
               // check, so a missing value throws from checkNotNull instead of failing during
               // unboxing.
               int position = summaryPosition;
               Intrinsics.checkNotNull(onViewElementId);
               Intrinsics.checkNotNull(headerTitle);
               Intrinsics.checkNotNull(bodyText);
               Intrinsics.checkNotNull(sessionCount);
               int sessions = sessionCount;
               Intrinsics.checkNotNull(shouldDisplayDocusignCard);
               boolean displayDocusignCard = shouldDisplayDocusignCard;
               // Action may still be null here; it is passed through unchanged.
               return new ESignSummary(typename, position, action, onViewElementId, headerTitle, bodyText, sessions, displayDocusignCard);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
      ESignSummary value = (ESignSummary)obj;
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("__typename");
      com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename);
      writer.name("summaryPosition");
      com.apollographql.apollo3.api.Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.summaryPosition);
      writer.name("action");
      // A null action becomes JSON null; all other keys are written by non-nullable adapters in
      // list order, ending with the session count and display flag.
      new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(ActionLinkAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.action);
      writer.name("onViewElementId");
      com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.onViewElementId);
      writer.name("headerTitle");
      com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.headerTitle);
      writer.name("bodyText");
      com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.bodyText);
      writer.name("sessionCount");
      com.apollographql.apollo3.api.Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.sessionCount);
      writer.name("shouldDisplayDocusignCard");
      com.apollographql.apollo3.api.Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldDisplayDocusignCard);
   }
}
