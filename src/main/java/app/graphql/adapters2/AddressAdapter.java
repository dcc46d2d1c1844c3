/*
 * Converts a flat JSON object of six optional address strings into
 * PoliciesSummaryQuery.IssuingCompanyAddress and back. fromJson loops over keys, storing each
 * recognized value in a local, and builds the result once selectName stops returning a known
 * index; toJson emits the same six keys in list order. Neither method opens or closes the object,
 * so a wrapper such as ObjectAdapter must supply the braces.
 */
package app.graphql.adapters2;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AddressAdapter implements Adapter {
   public static final AddressAdapter INSTANCE = new AddressAdapter();
   /**
    * The switch cases depend on this order: selectName returns a key's position here, so "city"
    * yields 3 and lands in the city case. Reordering or inserting names without renumbering the
    * cases would store values in the wrong fields.
    */
   public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"addressLine1", "addressLine2", "addressLine3", "city", "state", "zipCode"});

   @Override
   public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String addressLine1 = null;
      String addressLine2 = null;
      String addressLine3 = null;
      String city = null;
      String state = null;
      String zipCode = null;

      // Every field is optional: a key that never appears stays null, a JSON null is read as null
      // by NullableStringAdapter, and a repeated key keeps only its last value.
      while(true) {
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               addressLine1 = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               addressLine2 = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 2:
               addressLine3 = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 3:
               city = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 4:
               state = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 5:
               zipCode = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            // Reached when selectName returns an index outside 0..5, which ends the object; no
            // field is checked here because all six may be null.
            default:
               return new app.graphql.queries.PoliciesSummaryQuery.IssuingCompanyAddress(addressLine1, addressLine2, addressLine3, city, state, zipCode);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
      app.graphql.queries.PoliciesSummaryQuery.IssuingCompanyAddress value = (app.graphql.queries.PoliciesSummaryQuery.IssuingCompanyAddress)obj;
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // Keys are written in RESPONSE_NAMES order, and null fields are written as explicit JSON
      // nulls by NullableStringAdapter rather than omitted.
      writer.name("addressLine1");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.addressLine1);
      writer.name("addressLine2");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.addressLine2);
      writer.name("addressLine3");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.addressLine3);
      writer.name("city");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.city);
      writer.name("state");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.state);
      writer.name("zipCode");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.zipCode);
   }
}
