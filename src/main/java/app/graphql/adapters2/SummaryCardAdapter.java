package app.graphql.adapters2;

import app.graphql.queries.ResourceSummaryQuery.Action;
import app.graphql.queries.ResourceSummaryQuery.ESignSummary;
import apollo.Adapter;
import apollo.AdapterRegistry;
import apollo.CustomScalarAdapters;
import collections.Util;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;

import java.util.List;

/**
 * Parses the e-sign summary card; only action may be null, all others are required.
 */
public final class SummaryCardAdapter implements Adapter {
   public static final SummaryCardAdapter INSTANCE = new SummaryCardAdapter();
   /**
    * Case indices below follow this order; inserting a name shifts every case after it.
    */
   public static final List<String> RESPONSE_NAMES = Util.listOf(new String[]{"__typename", "summaryPosition", "action", "onViewElementId", "headerTitle", "bodyText", "sessionCount", "shouldDisplayDocusignCard"});

   @Override
   public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String typename = null;
      Integer summaryPosition = null;
      Action action = null;
      String onViewElementId = null;
      String headerTitle = null;
      String bodyText = null;
      Integer sessionCount = null;
      Boolean shouldDisplayDocusignCard = null;

      while(true) {
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               typename = (String)AdapterRegistry.stringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               summaryPosition = (Integer)AdapterRegistry.intAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 2:
               // Action is the only optional field and is not checked before construction.
               action = (Action)AdapterRegistry.nullable(AdapterRegistry.adapterOf(ActionLinkAdapter.INSTANCE, false, 1)).fromJson(reader, customScalarAdapters);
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
            case 6:
               sessionCount = (Integer)AdapterRegistry.intAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 7:
               shouldDisplayDocusignCard = (Boolean)AdapterRegistry.booleanAdapter.fromJson(reader, customScalarAdapters);
               break;
            // Each required field is checked before unboxing, so a missing int or boolean throws a
            // null check error instead of a silent default.
            default:
               Intrinsics.checkNotNull(typename);
               Intrinsics.checkNotNull(summaryPosition);
               int position = summaryPosition;
               Intrinsics.checkNotNull(onViewElementId);
               Intrinsics.checkNotNull(headerTitle);
               Intrinsics.checkNotNull(bodyText);
               Intrinsics.checkNotNull(sessionCount);
               int sessions = sessionCount;
               Intrinsics.checkNotNull(shouldDisplayDocusignCard);
               boolean displayDocusignCard = shouldDisplayDocusignCard;
               return new ESignSummary(typename, position, action, onViewElementId, headerTitle, bodyText, sessions, displayDocusignCard);
         }
      }
   }

   /**
    * Writes in the same key order as RESPONSE_NAMES, including __typename first.
    */
   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
      ESignSummary value = (ESignSummary)obj;
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("__typename");
      AdapterRegistry.stringAdapter.toJson(writer, customScalarAdapters, value.typename);
      writer.name("summaryPosition");
      AdapterRegistry.intAdapter.toJson(writer, customScalarAdapters, value.summaryPosition);
      writer.name("action");
      AdapterRegistry.nullable(AdapterRegistry.adapterOf(ActionLinkAdapter.INSTANCE, false, 1)).toJson(writer, customScalarAdapters, value.action);
      writer.name("onViewElementId");
      AdapterRegistry.stringAdapter.toJson(writer, customScalarAdapters, value.onViewElementId);
      writer.name("headerTitle");
      AdapterRegistry.stringAdapter.toJson(writer, customScalarAdapters, value.headerTitle);
      writer.name("bodyText");
      AdapterRegistry.stringAdapter.toJson(writer, customScalarAdapters, value.bodyText);
      writer.name("sessionCount");
      AdapterRegistry.intAdapter.toJson(writer, customScalarAdapters, value.sessionCount);
      writer.name("shouldDisplayDocusignCard");
      AdapterRegistry.booleanAdapter.toJson(writer, customScalarAdapters, value.shouldDisplayDocusignCard);
   }
}
