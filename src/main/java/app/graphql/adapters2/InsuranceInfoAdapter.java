/*
 * Maps a nine-key insurer details object to PoliciesSummaryQuery.MetaData and back. Eight keys are
 * optional strings; serviceOfficeAddress is an optional nested object parsed by AddressAdapter2
 * through NullableAdapter and ObjectAdapter, the latter opening and closing that inner object
 * around the delegate call. fromJson accumulates values in locals until selectName returns an
 * index outside the list, then builds MetaData once; toJson writes all nine keys back in list
 * order.
 */
package app.graphql.adapters2;

import app.graphql.queries.PoliciesSummaryQuery.MetaData;
import app.graphql.queries.PoliciesSummaryQuery.ServiceOfficeAddress;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InsuranceInfoAdapter implements Adapter {
   public static final InsuranceInfoAdapter INSTANCE = new InsuranceInfoAdapter();
   /**
    * Order is significant: the switch in fromJson and the write sequence in toJson both follow
    * these indices, e.g. "lawMessage" is index 4 and "serviceOfficeAddress" index 7.
    */
   public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"additionalInformation", "bodilyInjuryCoverage", "companyInsuranceCode", "insuranceCompanyName", "lawMessage", "libertyMutualCompanyCode", "personalInjuryAndPropertyDamageCoverage", "serviceOfficeAddress", "stateDisclosure"});

   @Override
   public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String additionalInformation = null;
      String bodilyInjuryCoverage = null;
      String companyInsuranceCode = null;
      String insuranceCompanyName = null;
      String lawMessage = null;
      // Holds the value of the key at index 5, passed as the sixth MetaData constructor argument.
      String issuerCompanyCode = null;
      String personalInjuryAndPropertyDamageCoverage = null;
      ServiceOfficeAddress serviceOfficeAddress = null;
      String stateDisclosure = null;

      // Locals are overwritten per key, so a duplicated key keeps its last value; keys that never
      // appear, or that carry JSON null, leave their locals null.
      while(true) {
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               additionalInformation = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               bodilyInjuryCoverage = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 2:
               companyInsuranceCode = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 3:
               insuranceCompanyName = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 4:
               lawMessage = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 5:
               issuerCompanyCode = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 6:
               personalInjuryAndPropertyDamageCoverage = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 7:
               // A JSON null here yields null without calling AddressAdapter2; an object value is
               // read between beginObject and endObject by the ObjectAdapter wrapper. The false
               // argument asks for no buffering, so the nested fields are read straight from the
               // stream in arrival order.
               serviceOfficeAddress = (ServiceOfficeAddress)new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(AddressAdapter2.INSTANCE, false)).fromJson(reader, customScalarAdapters);
               break;
            case 8:
               stateDisclosure = com.apollographql.apollo3.api.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            // No required-field checks: every MetaData argument may be null, so an empty object {}
            // produces a MetaData whose nine values are all null.
            default:
               return new MetaData(additionalInformation, bodilyInjuryCoverage, companyInsuranceCode, insuranceCompanyName, lawMessage, issuerCompanyCode, personalInjuryAndPropertyDamageCoverage, serviceOfficeAddress, stateDisclosure);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
      MetaData value = (MetaData)obj;
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("additionalInformation");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionalInformation);
      writer.name("bodilyInjuryCoverage");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.bodilyInjuryCoverage);
      writer.name("companyInsuranceCode");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyInsuranceCode);
      writer.name("insuranceCompanyName");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.insuranceCompanyName);
      writer.name("lawMessage");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.lawMessage);
      // The sixth key is written from the field named here, while fromJson stored it in
      // issuerCompanyCode; renaming either side must keep the JSON key string unchanged so reads
      // and writes still match.
      writer.name("libertyMutualCompanyCode");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.libertyMutualCompanyCode);
      writer.name("personalInjuryAndPropertyDamageCoverage");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.personalInjuryAndPropertyDamageCoverage);
      writer.name("serviceOfficeAddress");
      // Null addresses are emitted as JSON null; non-null ones are written as a nested object by
      // ObjectAdapter around AddressAdapter2.
      new com.apollographql.apollo3.api.NullableAdapter<>(new com.apollographql.apollo3.api.ObjectAdapter<>(AddressAdapter2.INSTANCE, false)).toJson(writer, customScalarAdapters, value.serviceOfficeAddress);
      writer.name("stateDisclosure");
      com.apollographql.apollo3.api.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.stateDisclosure);
   }
}
