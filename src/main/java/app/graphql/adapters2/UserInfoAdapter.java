package app.graphql.adapters2;

import app.graphql.queries.AnalyticsQuery.Analytics;
import apollo.Adapter;
import apollo.AdapterRegistry;
import apollo.CustomScalarAdapters;
import collections.Util;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;

import java.util.List;

/**
 * Reads analytics data: the two ids are optional but both lists are required, though they may be
 * empty.
 */
public final class UserInfoAdapter implements Adapter {
   public static final UserInfoAdapter INSTANCE = new UserInfoAdapter();
   public static final List<String> RESPONSE_NAMES = Util.listOf(new String[]{"userIdentifier", "appsFlyerUserId", "userProperties", "queryParams"});

   @Override
   public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String userIdentifier = null;
      String appsFlyerUserId = null;
      List userProperties = null;
      List queryParams = null;

      while(true) {
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               userIdentifier = (String)AdapterRegistry.nullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               appsFlyerUserId = (String)AdapterRegistry.nullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 2:
               // Lists are not nullable here, so a JSON null for either list fails inside the list
               // adapter.
               userProperties = (List)AdapterRegistry.list(AdapterRegistry.adapterOf(ValueEntryAdapter.INSTANCE, false, 1)).fromJson(reader, customScalarAdapters);
               break;
            case 3:
               queryParams = (List)AdapterRegistry.list(AdapterRegistry.adapterOf(KeyValueAdapter.INSTANCE, false, 1)).fromJson(reader, customScalarAdapters);
               break;
            // Missing userProperties or queryParams keys throw here; empty lists pass.
            default:
               Intrinsics.checkNotNull(userProperties);
               Intrinsics.checkNotNull(queryParams);
               return new Analytics(userIdentifier, appsFlyerUserId, userProperties, queryParams);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
      Analytics value = (Analytics)obj;
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("userIdentifier");
      AdapterRegistry.nullableStringAdapter.toJson(writer, customScalarAdapters, value.userIdentifier);
      writer.name("appsFlyerUserId");
      AdapterRegistry.nullableStringAdapter.toJson(writer, customScalarAdapters, value.appsFlyerUserId);
      writer.name("userProperties");
      // Lists are written whole; element encoding is delegated to the entry adapters.
      AdapterRegistry.list(AdapterRegistry.adapterOf(ValueEntryAdapter.INSTANCE, false, 1)).toJson(writer, customScalarAdapters, value.userProperties);
      writer.name("queryParams");
      AdapterRegistry.list(AdapterRegistry.adapterOf(KeyValueAdapter.INSTANCE, false, 1)).toJson(writer, customScalarAdapters, value.queryParams);
   }
}
