/*
 * Builds a single untitled table section of label/value rows for a policy. buildFieldMap pairs
 * string resource ids with values, and buildSections drops blank values and turns each remaining
 * entry into a row labelled from the resource. Subclasses change the rows by overriding
 * buildFieldMap, as the lender builder does.
 */
package app.ui.policydetails;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import app.policies.PolicyData;

import app.resources.ResourceProvider;

import kotlin.jvm.internal.Intrinsics;

import table.TableRowItem;
import table.TableSectionItem;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public class BasePolicyDetailsBuilder implements PolicyDetailsBuilder {

   /**
    * Shared instance; the class keeps no state, so one object can serve every call.
    */
   public static final BasePolicyDetailsBuilder DEFAULT = new BasePolicyDetailsBuilder();

   @Override
   public List buildSections(ResourceProvider resourceClient,
         PolicyData policyData) {
      Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
      Map fields = this.buildFieldMap(policyData);
      Map initialMap = new LinkedHashMap<>();

      // only fields with a non-blank value are shown
      for (Map.Entry entryObj : (Set<Map.Entry>) fields.entrySet()) {
         CharSequence value = (CharSequence) entryObj.getValue();
         if (!StringsKt.isBlank(value)) {
            initialMap.put(entryObj.getKey(), entryObj.getValue());
         }
      }

      // Rows follow the map's insertion order, which mapOf preserves: premium, insureds, address,
      // effective date, expiration date, number.
      ArrayList<TableRowItem> table = new ArrayList<>(initialMap.size());
      for (Map.Entry entry : (Set<Map.Entry>) initialMap.entrySet()) {
         table.add(new TableRowItem(resourceClient.getString(((Number) entry.getKey()).intValue()),
               (CharSequence) entry.getValue(),
               null, false, 12));
      }

      // Always returns one section with a null title, even when every field is blank and the row
      // list is empty.
      return CollectionsKt.listOf(new TableSectionItem(null, table));
   }

   public Map buildFieldMap(PolicyData policy) {
      String annualPremium = policy.getAnnualPremium();
      String nameOfInsureds = policy.getNamedInsureds();
      String policyAddress = policy.getAddress();
      String effectiveDate = policy.getEffectiveDate();
      String expirationDate = policy.getExpirationDate();
      String policyNumber = policy.getPolicyNumber();
      // Null getters become empty strings so the blank filter drops them without a null check.
      // Example: a policy with only a number and a premium yields two rows.
      return MapsKt.mapOf(
            new Pair(R.string.policy_details_annual_premium, annualPremium != null ? annualPremium : ""),
            new Pair(R.string.policy_details_name_of_insureds, nameOfInsureds != null ? nameOfInsureds : ""),
            new Pair(R.string.policy_details_policy_address, policyAddress != null ? policyAddress : ""),
            new Pair(R.string.policy_details_policy_effective, effectiveDate != null ? effectiveDate : ""),
            new Pair(R.string.policy_details_policy_expiration, expirationDate != null ? expirationDate : ""),
            new Pair<>(R.string.policy_details_policy_number, policyNumber != null ? policyNumber : ""));
   }

}
