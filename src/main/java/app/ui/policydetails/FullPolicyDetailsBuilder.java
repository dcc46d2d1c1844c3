/*
 * Builds three titled sections for an auto policy (overview, vehicles and drivers) and an empty
 * list for any other policy type. Overview fields go through the same blank filter as the base
 * builder. Vehicles, named insureds and drivers arrive as comma-separated strings that are split
 * and trimmed, then shown one per row or one per line. Named insureds are removed from the driver
 * list so the drivers section shows each of them only once.
 */
package app.ui.policydetails;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import app.policies.AutoPolicyDetails;
import app.policies.PolicyData;

import app.resources.ResourceProvider;

import kotlin.jvm.internal.Intrinsics;

import table.TableRowItem;
import table.TableSectionItem;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public final class FullPolicyDetailsBuilder implements PolicyDetailsBuilder {

   @Override
   public List<TableSectionItem> buildSections(ResourceProvider resourceClient,
         PolicyData policyData) {
      Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
      AutoPolicyDetails auto;
      if (policyData instanceof AutoPolicyDetails) {
         auto = (AutoPolicyDetails) policyData;
      } else {
         auto = null;
      }

      if (auto == null) {
         // A policy of another type gets no sections at all, not empty ones.
         return EmptyList.INSTANCE;
      }

      // All three sections are always filled in, even when one of them has no rows.
      TableSectionItem[] sections = new TableSectionItem[3];

      String policyNumber = auto.policyNumber;
      String annualPremium = auto.annualPremium;
      String effectiveDate = auto.effectiveDate;
      String expirationDate = auto.expirationDate;
      String address = auto.address;
      // The overview order differs from the base builder: number first, then premium, the two
      // dates and the address, with no named insureds.
      Map overviewMap =
            MapsKt.mapOf(new Pair(R.string.policy_details_policy_number, policyNumber != null ? policyNumber : ""),
                  new Pair(R.string.policy_details_annual_premium, annualPremium != null ? annualPremium : ""),
                  new Pair(R.string.policy_details_policy_effective, effectiveDate != null ? effectiveDate : ""),
                  new Pair(R.string.policy_details_policy_expiration, expirationDate != null ? expirationDate : ""),
                  new Pair(R.string.policy_details_policy_address, address != null ? address : ""));
      Map overviewFields = new LinkedHashMap<>();
      for (Map.Entry entry : (Set<Map.Entry>) overviewMap.entrySet()) {
         if (!StringsKt.isBlank((CharSequence) entry.getValue())) {
            overviewFields.put(entry.getKey(), entry.getValue());
         }
      }

      String overviewTitle = resourceClient.getString(R.string.policy_details_overview);
      ArrayList<TableRowItem> overviewRows = new ArrayList<>(overviewFields.size());
      for (Map.Entry entry : (Set<Map.Entry>) overviewFields.entrySet()) {
         String termName = resourceClient.getString(((Number) entry.getKey()).intValue());
         overviewRows.add(new TableRowItem(termName, (CharSequence) entry.getValue(), null, false, 12));
      }

      sections[0] = new TableSectionItem(overviewTitle, overviewRows);

      // the list values come as one comma-separated string
      String vehicleText = auto.vehicles;
      Iterable vehicles;
      if (vehicleText != null) {
         // Splits only on a comma followed by a space, so "A,B" stays a single entry; trim then
         // removes any extra whitespace around each part, so "Car A,  Car B" gives "Car A" and
         // "Car B".
         Iterable parts = StringsKt.split(vehicleText, new String[]{", "}, false, 0);
         ArrayList trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
         vehicles = trimmed;
         for (String part : (Iterable<String>) parts) {
            trimmed.add(StringsKt.trim(part).toString());
         }
      } else {
         vehicles = EmptyList.INSTANCE;
      }

      String vehicleTitle = resourceClient.getString(R.string.policy_details_vehicles);
      ArrayList<TableRowItem> vehicleRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(vehicles, 10));
      for (String vehicle : (Iterable<String>) vehicles) {
         // Vehicle rows have an empty label because the section title already names them.
         vehicleRows.add(new TableRowItem("", vehicle, null, false, 12));
      }

      sections[1] = new TableSectionItem(vehicleTitle, vehicleRows);

      // Named insureds are parsed the same way and used both for their own row and to filter the
      // drivers.
      String namedInsuredText = auto.namedInsureds;
      Iterable namedInsureds;
      if (namedInsuredText != null) {
         Iterable parts = StringsKt.split(namedInsuredText, new String[]{", "}, false, 0);
         ArrayList trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
         namedInsureds = trimmed;
         for (String part : (Iterable<String>) parts) {
            trimmed.add(StringsKt.trim(part).toString());
         }
      } else {
         namedInsureds = EmptyList.INSTANCE;
      }

      // drivers that are also named insureds are not listed again
      String driverText = auto.drivers;
      List additionalDrivers;
      if (driverText != null) {
         Iterable parts = StringsKt.split(driverText, new String[]{", "}, false, 0);
         ArrayList trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
         for (String part : (Iterable<String>) parts) {
            trimmed.add(StringsKt.trim(part).toString());
         }

         additionalDrivers = CollectionsKt.toMutableList(trimmed);
         // ArrayList.remove(Object) drops only the first equal entry, matched exactly and
         // case-sensitively. Example: drivers "Ann, Bob, Cy" with named insured "Ann" leave "Bob"
         // and "Cy".
         for (Object insured : namedInsureds) {
            ((ArrayList) additionalDrivers).remove(insured);
         }
      } else {
         additionalDrivers = EmptyList.INSTANCE;
      }

      String insuredSeparator = System.lineSeparator();
      // Names are joined with the platform line separator so each one sits on its own line within
      // one row; a limit of -1 means the "..." truncation never applies.
      String insuredText = CollectionsKt.joinToString(namedInsureds, insuredSeparator, "", "", -1, "...", null);
      String driverSeparator = System.lineSeparator();
      String additionalDriverText = CollectionsKt.joinToString(additionalDrivers, driverSeparator, "", "", -1, "...", null);
      Map mapDriver = MapsKt.mapOf(new Pair(R.string.policy_details_named_insured, insuredText),
            new Pair(R.string.policy_details_additional_drivers, additionalDriverText));
      Map driverFields = new LinkedHashMap<>();
      for (Map.Entry entry : (Set<Map.Entry>) mapDriver.entrySet()) {
         // When every driver is a named insured, the additional-drivers text is empty, so only the
         // named insured row remains.
         if (!StringsKt.isBlank((CharSequence) entry.getValue())) {
            driverFields.put(entry.getKey(), entry.getValue());
         }
      }

      String name = resourceClient.getString(R.string.policy_details_drivers);
      ArrayList<TableRowItem> driverRows = new ArrayList<>(driverFields.size());
      for (Map.Entry entry : (Set<Map.Entry>) driverFields.entrySet()) {
         driverRows.add(new TableRowItem(resourceClient.getString(((Number) entry.getKey()).intValue()),
               (CharSequence) entry.getValue(), null, false, 12));
      }

      sections[2] = new TableSectionItem(name, driverRows);
      // The section order is fixed: overview, vehicles, drivers.
      return CollectionsKt.listOf(sections);
   }
}
