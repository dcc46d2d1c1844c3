package app.graphql.adapters2;

import app.graphql.queries.PoliciesSummaryQuery.MetaData;
import app.graphql.queries.PoliciesSummaryQuery.ServiceOfficeAddress;
import apollo.Adapter;
import apollo.AdapterRegistry;
import apollo.CustomScalarAdapters;
import collections.Util;
import json.JsonReader2;
import json.JsonWriter;
import runtime.Intrinsics;

import java.util.List;

/**
 * Reads insurer metadata; every field is nullable, and the service office address nests through
 * AddressAdapter2.
 */
public final class InsuranceInfoAdapter implements Adapter {
   public static final InsuranceInfoAdapter INSTANCE = new InsuranceInfoAdapter();
   /**
    * Index order must match the cases below; index 5 is stored in issuerCompanyCode.
    */
   public static final List<String> RESPONSE_NAMES = Util.listOf(new String[]{"additionalInformation", "bodilyInjuryCoverage", "companyInsuranceCode", "insuranceCompanyName", "lawMessage", "libertyMutualCompanyCode", "personalInjuryAndPropertyDamageCoverage", "serviceOfficeAddress", "stateDisclosure"});

   @Override
   public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String additionalInformation = null;
      String bodilyInjuryCoverage = null;
      String companyInsuranceCode = null;
      String insuranceCompanyName = null;
      String lawMessage = null;
      String issuerCompanyCode = null;
      String personalInjuryAndPropertyDamageCoverage = null;
      ServiceOfficeAddress serviceOfficeAddress = null;
      String stateDisclosure = null;

      while(true) {
         switch (reader.selectName(RESPONSE_NAMES)) {
            case 0:
               additionalInformation = (String)AdapterRegistry.nullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               bodilyInjuryCoverage = (String)AdapterRegistry.nullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 2:
               companyInsuranceCode = (String)AdapterRegistry.nullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 3:
               insuranceCompanyName = (String)AdapterRegistry.nullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 4:
               lawMessage = (String)AdapterRegistry.nullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 5:
               // JSON key libertyMutualCompanyCode maps to issuerCompanyCode, so renaming must
               // keep both sides in step.
               issuerCompanyCode = (String)AdapterRegistry.nullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 6:
               personalInjuryAndPropertyDamageCoverage = (String)AdapterRegistry.nullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 7:
               serviceOfficeAddress = (ServiceOfficeAddress)AdapterRegistry.nullable(AdapterRegistry.adapterOf(AddressAdapter2.INSTANCE, false, 1)).fromJson(reader, customScalarAdapters);
               break;
            case 8:
               stateDisclosure = (String)AdapterRegistry.nullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            // Any name not in the list stops parsing, returning whatever fields were filled,
            // others null.
            default:
               return new MetaData(additionalInformation, bodilyInjuryCoverage, companyInsuranceCode, insuranceCompanyName, lawMessage, issuerCompanyCode, personalInjuryAndPropertyDamageCoverage, serviceOfficeAddress, stateDisclosure);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
      MetaData value = (MetaData)obj;
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("additionalInformation");
      AdapterRegistry.nullableStringAdapter.toJson(writer, customScalarAdapters, value.additionalInformation);
      writer.name("bodilyInjuryCoverage");
      AdapterRegistry.nullableStringAdapter.toJson(writer, customScalarAdapters, value.bodilyInjuryCoverage);
      writer.name("companyInsuranceCode");
      AdapterRegistry.nullableStringAdapter.toJson(writer, customScalarAdapters, value.companyInsuranceCode);
      writer.name("insuranceCompanyName");
      AdapterRegistry.nullableStringAdapter.toJson(writer, customScalarAdapters, value.insuranceCompanyName);
      writer.name("lawMessage");
      AdapterRegistry.nullableStringAdapter.toJson(writer, customScalarAdapters, value.lawMessage);
      // Written under the JSON key name, not the field name, so a round trip keeps the server key.
      writer.name("libertyMutualCompanyCode");
      AdapterRegistry.nullableStringAdapter.toJson(writer, customScalarAdapters, value.issuerCompanyCode);
      writer.name("personalInjuryAndPropertyDamageCoverage");
      AdapterRegistry.nullableStringAdapter.toJson(writer, customScalarAdapters, value.personalInjuryAndPropertyDamageCoverage);
      writer.name("serviceOfficeAddress");
      AdapterRegistry.nullable(AdapterRegistry.adapterOf(AddressAdapter2.INSTANCE, false, 1)).toJson(writer, customScalarAdapters, value.serviceOfficeAddress);
      writer.name("stateDisclosure");
      AdapterRegistry.nullableStringAdapter.toJson(writer, customScalarAdapters, value.stateDisclosure);
   }
}
