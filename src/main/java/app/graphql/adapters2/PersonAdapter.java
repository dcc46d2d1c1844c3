/*
 * Reads and writes a named-insured entry, an optional nested address plus an optional list of name
 * parts, producing PoliciesSummaryQuery.NamedInsureds. The address object is delegated to
 * AddressAdapter3 inside NullableAdapter and ObjectAdapter; fullName goes through nullable
 * handling at two levels, the list and each element.
 */
package app.graphql.adapters2;

import app.graphql.queries.PoliciesSummaryQuery.Address2;
import app.graphql.queries.PoliciesSummaryQuery.NamedInsureds;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PersonAdapter implements Adapter {
   public static final PersonAdapter INSTANCE = new PersonAdapter();
   public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"address", "fullName"});

   @Override
   public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Address2 address = null;
      List fullName = null;

      while(true) {
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               address = (Address2)new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(AddressAdapter3.INSTANCE, false)).fromJson(reader, customScalarAdapters);
               break;
            case 1:
               // Nullability applies twice: NullableAdapter lets the whole value be JSON null,
               // giving a null list, and NullableStringAdapter lets each element be null, so ["A",
               // null] becomes a two-element list whose second entry is null. An absent key also
               // leaves fullName null.
               fullName = (List)new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ListAdapter<>(com.apollographql.apollo3.api.Adapters.NullableStringAdapter)).fromJson(reader, customScalarAdapters);
               break;
            // Both fields are optional, so this returns without checks; a duplicated key keeps its
            // last value.
            default:
               return new NamedInsureds(address, fullName);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
      NamedInsureds value = (NamedInsureds)obj;
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("address");
      new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(AddressAdapter3.INSTANCE, false)).toJson(writer, customScalarAdapters, value.address);
      writer.name("fullName");
      // Mirrors the read side: a null list is written as JSON null, otherwise each element is
      // written in order, nulls included.
      new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ListAdapter<>(com.apollographql.apollo3.api.Adapters.NullableStringAdapter)).toJson(writer, customScalarAdapters, value.fullName);
   }
}
