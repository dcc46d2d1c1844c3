/*
 * Converts one summary item, carrying a __typename, a display position, an optional action and
 * three display strings, into ResourceSummaryQuery.LiveContentSummary and back. fromJson collects
 * the six keys in any order and then enforces that every field except action is present; the
 * action object is delegated to TitledUrlAdapterFive through NullableAdapter and ObjectAdapter.
 * toJson writes the keys in RESPONSE_NAMES order starting with __typename.
 */
package app.graphql.adapters2;

import app.graphql.queries.ResourceSummaryQuery.Action;
import app.graphql.queries.ResourceSummaryQuery.LiveContentSummary;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SummaryAdapter implements Adapter {
   public static final SummaryAdapter INSTANCE = new SummaryAdapter();
   /**
    * The index of each name drives the switch in fromJson: "__typename" is 0 and "bodyText" is 5,
    * so changing this order requires renumbering the cases.
    */
   public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"__typename", "summaryPosition", "action", "onViewElementId", "headerTitle", "bodyText"});

   @Override
   public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String typename = null;
      Integer summaryPosition = null;
      Action action = null;
      String onViewElementId = null;
      String headerTitle = null;
      String bodyText = null;

      while(true) {
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               // StringAdapter and IntAdapter carry no nullable wrapper, so these keys are treated
               // as non-nullable; only the action read below accepts JSON null.
               typename = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               summaryPosition = com.apollographql.apollo3.api.Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 2:
               // A null or absent action stays null and is accepted by the constructor.
               action = (Action)new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TitledUrlAdapterFive.INSTANCE, false)).fromJson(reader, customScalarAdapters);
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
            default:
               // Presence is checked only after the object ends: if, say, headerTitle never
               // appeared, the checks for __typename and summaryPosition pass and the one for
               // headerTitle throws, so no LiveContentSummary is built.
               Intrinsics.checkNotNull(typename);
               Intrinsics.checkNotNull(summaryPosition);
               // Unboxes the checked Integer to the int the constructor takes.
               int position = summaryPosition;
               Intrinsics.checkNotNull(onViewElementId);
               Intrinsics.checkNotNull(headerTitle);
               Intrinsics.checkNotNull(bodyText);
               return new LiveContentSummary(typename, position, action, onViewElementId, headerTitle, bodyText);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
      LiveContentSummary value = (LiveContentSummary)obj;
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("__typename");
      com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename);
      writer.name("summaryPosition");
      com.apollographql.apollo3.api.Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.summaryPosition);
      writer.name("action");
      // A null action is written as JSON null; the other five values go through non-nullable
      // adapters.
      new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(TitledUrlAdapterFive.INSTANCE, false)).toJson(writer, customScalarAdapters, value.action);
      writer.name("onViewElementId");
      com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.onViewElementId);
      writer.name("headerTitle");
      com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.headerTitle);
      writer.name("bodyText");
      com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.bodyText);
   }
}
