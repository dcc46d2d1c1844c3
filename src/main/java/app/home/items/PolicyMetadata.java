/*
 * Holds an ID card count together with a list of policy ID cards, with equality, hashing and text
 * output based on both fields.
 */
package app.home.items;

import kotlin.jvm.internal.Intrinsics;

import com.calnoto.consumer.data.policyinformation.PoliciesData;

import java.util.List;

public final class PolicyMetadata {
   public final int idCardCount;
   public final List<PoliciesData.Policy.IdCard> policyIdCards;

   public PolicyMetadata(int idCardCount, List<PoliciesData.Policy.IdCard> policyIdCards) {
      this.idCardCount = idCardCount;
      this.policyIdCards = policyIdCards;
   }

   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(!(o instanceof PolicyMetadata)) {
         return false;
      } else {
         PolicyMetadata other = (PolicyMetadata)o;
         // The lists are compared only when the counts match, so two instances with the same list
         // but different counts are unequal.
         return this.idCardCount != other.idCardCount?false:Intrinsics.areEqual(this.policyIdCards, other.policyIdCards);
      }
   }

   @Override
   public int hashCode() {
      // Requires a non-null list, since its hashCode is called directly.
      return this.policyIdCards.hashCode() + Integer.hashCode(this.idCardCount) * 31;
   }

   @Override
   public String toString() {
      return new StringBuilder("PolicyMetadata(idCardCount=").append(this.idCardCount).append(", policyIdCards=").append(this.policyIdCards).append(')').toString();
   }
}
