package app.graphql.adapters2;

import app.graphql.queries.ResourceSummaryQuery.LiveContentAction;
import app.graphql.queries.ResourceSummaryQuery.LiveContentSummary;
import apollo.Adapter;
import apollo.AdapterRegistry;
import apollo.CustomScalarAdapters;
import collections.Util;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;

import java.util.List;

/**
 * Parses live content summaries; same shape as the e-sign card without the session count and card
 * flag.
 */
public final class SummaryAdapter implements Adapter {
   public static final SummaryAdapter INSTANCE = new SummaryAdapter();
   public static final List<String> RESPONSE_NAMES = Util.listOf(new String[]{"__typename", "summaryPosition", "action", "onViewElementId", "headerTitle", "bodyText"});

   @Override
   public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String typename = null;
      Integer summaryPosition = null;
      LiveContentAction action = null;
      String onViewElementId = null;
      String headerTitle = null;
      String bodyText = null;

      while(true) {
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               typename = (String)AdapterRegistry.stringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               summaryPosition = (Integer)AdapterRegistry.intAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 2:
               // Only action is optional; it goes through TitledUrlAdapterFive and may remain
               // null.
               action = (LiveContentAction)AdapterRegistry.nullable(AdapterRegistry.adapterOf(TitledUrlAdapterFive.INSTANCE, false, 1)).fromJson(reader, customScalarAdapters);
               break;
            case 3:
               onViewElementId = (String)AdapterRegistry.stringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 4:
               headerTitle = (String)AdapterRegistry.stringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 5:
               bodyText = (String)AdapterRegistry.stringAdapter.fromJson(reader, customScalarAdapters);
               break;
            // Requires typename, position, element id, title and body; any missing one throws
            // before construction.
            default:
               Intrinsics.checkNotNull(typename);
               Intrinsics.checkNotNull(summaryPosition);
               // Unboxed only after its null check so a missing position cannot become zero.
               int position = summaryPosition;
               Intrinsics.checkNotNull(onViewElementId);
               Intrinsics.checkNotNull(headerTitle);
               Intrinsics.checkNotNull(bodyText);
               return new LiveContentSummary(typename, position, action, onViewElementId, headerTitle, bodyText);
         }
      }
   }

   /**
    * Key order mirrors RESPONSE_NAMES; changing one side alone breaks symmetry with fromJson.
    */
   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
      LiveContentSummary value = (LiveContentSummary)obj;
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("__typename");
      AdapterRegistry.stringAdapter.toJson(writer, customScalarAdapters, value.typename);
      writer.name("summaryPosition");
      AdapterRegistry.intAdapter.toJson(writer, customScalarAdapters, value.summaryPosition);
      writer.name("action");
      AdapterRegistry.nullable(AdapterRegistry.adapterOf(TitledUrlAdapterFive.INSTANCE, false, 1)).toJson(writer, customScalarAdapters, value.action);
      writer.name("onViewElementId");
      AdapterRegistry.stringAdapter.toJson(writer, customScalarAdapters, value.onViewElementId);
      writer.name("headerTitle");
      AdapterRegistry.stringAdapter.toJson(writer, customScalarAdapters, value.headerTitle);
      writer.name("bodyText");
      AdapterRegistry.stringAdapter.toJson(writer, customScalarAdapters, value.bodyText);
   }
}
