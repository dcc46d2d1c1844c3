/*
 * Converts a PolicyAddress to and from the six address fields of a JSON response, through one
 * shared INSTANCE. Unlike the untyped adapters beside it, it declares Adapter<PolicyAddress>, so
 * toJson takes and fromJson returns that type directly. Writing follows the fixed order of
 * RESPONSE_NAMES. Reading accepts the fields in any order and leaves any absent one null.
 */
package app.graphql.adapters2;

import app.graphql.queries.PolicyDetailsQuery.PolicyAddress;

import java.util.List;

public final class MailingAddressAdapter implements com.apollographql.apollo3.api.Adapter<PolicyAddress> {
   public static final MailingAddressAdapter INSTANCE = new MailingAddressAdapter();
   /**
    * The index positions here drive fromJson: 0 is addressLine1 and 5 is zipCode. Changing the
    * list means changing the branches too.
    */
   public static final List<String> RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"addressLine1", "addressLine2", "addressLine3", "city", "state", "zipCode"});

   @Override
   public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, PolicyAddress value) throws java.io.IOException {
      // The parameter is already typed, so this cast cannot fail. A null value reaches the check
      // below and is rejected there.
      PolicyAddress address = (PolicyAddress)value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(address, "value");
      // Every field uses NullableStringAdapter, so null parts of the address are written as JSON
      // null.
      writer.name("addressLine1");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, address.addressLine1);
      writer.name("addressLine2");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, address.addressLine2);
      writer.name("addressLine3");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, address.addressLine3);
      writer.name("city");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, address.city);
      writer.name("state");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, address.state);
      writer.name("zipCode");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, address.zipCode);
   }

   @Override
   public PolicyAddress fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // All fields start null. The result tolerates any missing field, because none is checked
      // before construction.
      String addressLine1 = null;
      String addressLine2 = null;
      String addressLine3 = null;
      String city = null;
      String state = null;
      String zipCode = null;

      while(true) {
         // Each listed name fills its own local, and a name seen twice keeps its later value.
         int index = reader.selectName(RESPONSE_NAMES);
         if (index != 0) {
            if (index != 1) {
               if (index != 2) {
                  if (index != 3) {
                     if (index != 4) {
                        if (index != 5) {
                           // An index past 5 means no more listed fields, so the address is built
                           // from what was read. That may be all nulls if the object was empty.
                           return new PolicyAddress(addressLine1, addressLine2, addressLine3, city, state, zipCode);
                        }

                        zipCode = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                     } else {
                        state = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                     }
                  } else {
                     city = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                  }
               } else {
                  addressLine3 = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               }
            } else {
               addressLine2 = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
         } else {
            addressLine1 = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
         }
      }
   }
}
