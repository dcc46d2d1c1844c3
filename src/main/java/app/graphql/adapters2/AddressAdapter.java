package app.graphql.adapters2;

import apollo.Adapter;
import apollo.AdapterRegistry;
import apollo.CustomScalarAdapters;
import collections.Util;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;

import java.util.List;

/**
 * Reads and writes the issuing company address object; every field is optional and stays null when
 * absent.
 */
public final class AddressAdapter implements Adapter {
   public static final AddressAdapter INSTANCE = new AddressAdapter();
   /**
    * Index in this list is the switch case in fromJson, so order must match the cases.
    */
   public static final List<String> RESPONSE_NAMES = Util.listOf(new String[]{"addressLine1", "addressLine2", "addressLine3", "city", "state", "zipCode"});

   @Override
   public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String addressLine1 = null;
      String addressLine2 = null;
      String addressLine3 = null;
      String city = null;
      String state = null;
      String zipCode = null;

      // Loops until selectName returns an index outside the list, which ends the object and builds
      // the result.
      while(true) {
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               addressLine1 = (String)AdapterRegistry.nullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               addressLine2 = (String)AdapterRegistry.nullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 2:
               addressLine3 = (String)AdapterRegistry.nullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 3:
               city = (String)AdapterRegistry.nullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 4:
               state = (String)AdapterRegistry.nullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 5:
               zipCode = (String)AdapterRegistry.nullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            // Unmatched names end parsing here; fields not yet seen remain null.
            default:
               return new app.graphql.queries.PoliciesSummaryQuery.IssuingCompanyAddress(addressLine1, addressLine2, addressLine3, city, state, zipCode);
         }
      }
   }

   /**
    * Writes all six names even when values are null, so output always has the full key set.
    */
   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
      app.graphql.queries.PoliciesSummaryQuery.IssuingCompanyAddress value = (app.graphql.queries.PoliciesSummaryQuery.IssuingCompanyAddress)obj;
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("addressLine1");
      AdapterRegistry.nullableStringAdapter.toJson(writer, customScalarAdapters, value.addressLine1);
      writer.name("addressLine2");
      AdapterRegistry.nullableStringAdapter.toJson(writer, customScalarAdapters, value.addressLine2);
      writer.name("addressLine3");
      AdapterRegistry.nullableStringAdapter.toJson(writer, customScalarAdapters, value.addressLine3);
      writer.name("city");
      AdapterRegistry.nullableStringAdapter.toJson(writer, customScalarAdapters, value.city);
      writer.name("state");
      AdapterRegistry.nullableStringAdapter.toJson(writer, customScalarAdapters, value.state);
      writer.name("zipCode");
      AdapterRegistry.nullableStringAdapter.toJson(writer, customScalarAdapters, value.zipCode);
   }
}
