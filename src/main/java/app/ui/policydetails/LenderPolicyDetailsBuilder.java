/*
 * Adds a lenders row to the base policy fields when the policy is a PropertyPolicyDetails; any
 * other policy gets the base fields unchanged.
 */
package app.ui.policydetails;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.Pair;

import app.graphql.adapter2.MiscUtils;

import app.policies.PolicyData;
import app.policies.PropertyPolicyDetails;

public final class LenderPolicyDetailsBuilder extends BasePolicyDetailsBuilder {

   @Override
   public Map<Integer, String> buildFieldMap(PolicyData policy) {
      Map fields = super.buildFieldMap(policy);
      PropertyPolicyDetails property;
      if (policy instanceof PropertyPolicyDetails) {
         property = (PropertyPolicyDetails) policy;
      } else {
         property = null;
      }

      if (property == null) {
         return fields;
      }

      String lenders = property.lenders;
      // plus returns a new map with lenders last, so the lenders row appears after the policy
      // number. A null lenders value becomes empty and is dropped by the blank filter.
      return MapsKt.plus(fields, MiscUtils.pairToMap(new Pair<>(R.string.policy_details_lenders, lenders != null ? lenders : "")));
   }

}
