/*
 * Holds the data for a link card: an icon id, string resource ids for title, subtitle and button
 * text, an event value and an action callback. It uses view type 1, which HomeListAdapter renders
 * with list_item_common_link_home and a LinkViewHolder.
 */
package app.cards;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.tracking2.ValueGroup;

public final class Link extends CardContent {
   public final int iconId;
   /**
    * Text is kept as resource ids rather than strings, so equality and hashing compare ids, not
    * resolved text.
    */
   public final int titleRes;
   public final int subtitleRes;
   public final ValueGroup onSelectedHeapEventValue;
   public final int buttonTextRes;
   public final Function0<Unit> onActionClicked;

   @Override
   public ValueGroup getHeapEventValue() {
      return this.onSelectedHeapEventValue;
   }

   public Link(int iconId, int titleRes, int subtitleRes, ValueGroup onSelectedHeapEventValue, int buttonTextRes, Function0<Unit> onActionClicked) {
      super(1);
      // Only the event value is null-checked; the int ids cannot be null, and onActionClicked is
      // stored as passed.
      Intrinsics.checkNotNullParameter(onSelectedHeapEventValue, "onSelectedHeapEventValue");
      this.iconId = iconId;
      this.titleRes = titleRes;
      this.subtitleRes = subtitleRes;
      this.onSelectedHeapEventValue = onSelectedHeapEventValue;
      this.buttonTextRes = buttonTextRes;
      this.onActionClicked = onActionClicked;
   }

   @Override
   public String toString() {
      return new StringBuilder("Link(iconId=").append(this.iconId).append(", titleRes=").append(this.titleRes)
            .append(", subtitleRes=").append(this.subtitleRes).append(", onSelectedHeapEventValue=").append(this.onSelectedHeapEventValue)
            .append(", buttonTextRes=").append(this.buttonTextRes).append(", onActionClicked=").append(this.onActionClicked).append(')').toString();
   }

   @Override
   public int hashCode() {
      // Integer.hashCode returns the int itself. With iconId 1, titleRes 2 and subtitleRes 3 the
      // steps give 31, then (31 + 2) * 31 = 1023, then (1023 + 3) * 31 = 31806; larger values wrap
      // in int arithmetic.
      int iconHash = Integer.hashCode(this.iconId) * 31;
      int titleHash = ((iconHash) + Integer.hashCode(this.titleRes)) * 31;
      int subtitleHash = ((titleHash) + Integer.hashCode(this.subtitleRes)) * 31;
      int heapEventHash = (this.onSelectedHeapEventValue.hashCode() + subtitleHash) * 31;
      int buttonTextHash = ((heapEventHash) + Integer.hashCode(this.buttonTextRes)) * 31;
      return this.onActionClicked.hashCode() + buttonTextHash;
   }

   @Override
   public boolean equals(Object other) {
      // Compares the six fields in declaration order and stops at the first mismatch; a non-Link
      // or null is unequal.
      if (this != other) {
         if (other instanceof Link) {
            Link that = (Link) other;
            if (this.iconId != that.iconId) {
               return false;
            }

            if (this.titleRes != that.titleRes) {
               return false;
            }

            if (this.subtitleRes != that.subtitleRes) {
               return false;
            }

            if (!Intrinsics.areEqual(this.onSelectedHeapEventValue, that.onSelectedHeapEventValue)) {
               return false;
            }

            if (this.buttonTextRes != that.buttonTextRes) {
               return false;
            }

            if (!Intrinsics.areEqual(this.onActionClicked, that.onActionClicked)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }
}
