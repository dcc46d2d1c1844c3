/*
 * Holds the result of mapping resource items into home screen cards. The cards are split into
 * those placed before the static home items and those placed after them, with equality, hashing
 * and text output over both lists.
 */
package app.home.items;

import app.cards.CardContent;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ResourceSummaryItems {
   public final List<CardContent> beforeStaticItems;
   public final List<CardContent> afterStaticItems;

   public ResourceSummaryItems(List<? extends CardContent> beforeStaticItems, List<? extends CardContent> afterStaticItems) {
      // The lists are stored as passed, not copied, so later changes to them show through this
      // object.
      this.beforeStaticItems = (List<CardContent>) beforeStaticItems;
      this.afterStaticItems = (List<CardContent>) afterStaticItems;
   }

   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(!(o instanceof app.home.items.ResourceSummaryItems)) {
         return false;
      } else {
         app.home.items.ResourceSummaryItems other = (app.home.items.ResourceSummaryItems)o;
         if(!Intrinsics.areEqual(this.beforeStaticItems, other.beforeStaticItems)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.afterStaticItems, other.afterStaticItems);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the two list hashes with a factor of 31; both lists must be non-null.
      return this.beforeStaticItems.hashCode() * 31 + this.afterStaticItems.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("ResourceSummaryItems(beforeStaticItems=");
      builder.append(this.beforeStaticItems);
      builder.append(", afterStaticItems=");
      return builder.append(this.afterStaticItems).append(')').toString();
   }
}
