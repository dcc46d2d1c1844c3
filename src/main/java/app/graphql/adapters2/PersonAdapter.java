package app.graphql.adapters2;

import app.graphql.queries.PoliciesSummaryQuery.Address2;
import app.graphql.queries.PoliciesSummaryQuery.NamedInsureds;
import apollo.Adapter;
import apollo.AdapterRegistry;
import apollo.CustomScalarAdapters;
import collections.Util;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;

import java.util.List;

/**
 * Reads a named insured: optional address and an optional list whose entries may also be null.
 */
public final class PersonAdapter implements Adapter {
   public static final PersonAdapter INSTANCE = new PersonAdapter();
   public static final List<String> RESPONSE_NAMES = Util.listOf(new String[]{"address", "fullName"});

   @Override
   public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Address2 address = null;
      List fullName = null;

      while(true) {
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               address = (Address2)AdapterRegistry.nullable(AdapterRegistry.adapterOf(AddressAdapter3.INSTANCE, false, 1)).fromJson(reader, customScalarAdapters);
               break;
            case 1:
               // Both the list and each element are nullable, so [null] and null are distinct
               // results.
               fullName = (List)AdapterRegistry.nullable(AdapterRegistry.list(AdapterRegistry.nullableStringAdapter)).fromJson(reader, customScalarAdapters);
               break;
            // Ends at the first unlisted name; missing fields stay null.
            default:
               return new NamedInsureds(address, fullName);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
      NamedInsureds value = (NamedInsureds)obj;
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("address");
      AdapterRegistry.nullable(AdapterRegistry.adapterOf(AddressAdapter3.INSTANCE, false, 1)).toJson(writer, customScalarAdapters, value.address);
      writer.name("fullName");
      AdapterRegistry.nullable(AdapterRegistry.list(AdapterRegistry.nullableStringAdapter)).toJson(writer, customScalarAdapters, value.fullName);
   }
}
