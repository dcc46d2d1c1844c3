/*
 * Holds the data for a compact card with a title, subtitle, event value and button. It uses view
 * type 17, which HomeListAdapter renders with the list_item_common_basic_small layout and an
 * ActionViewHolder. Only getHeapEventValue is overridden; the other values are read through the
 * public final fields.
 */
package app.cards;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.tracking2.ValueGroup;

public final class BasicSmall extends CardContent {
   public final String title;
   public final String subtitle;
   public final ValueGroup onSelectedHeapEventValue;
   public final String buttonText;
   public final Function0<Unit> onButtonClicked;

   @Override
   public ValueGroup getHeapEventValue() {
      return this.onSelectedHeapEventValue;
   }

   public BasicSmall(String title, String subtitle, ValueGroup onSelectedHeapEventValue, String buttonText, Function0<Unit> onButtonClicked) {
      super(17);
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(subtitle, "subtitle");
      Intrinsics.checkNotNullParameter(onSelectedHeapEventValue, "onSelectedHeapEventValue");
      // onButtonClicked is the one parameter not checked here, unlike the four before it.
      Intrinsics.checkNotNullParameter(buttonText, "buttonText");
      this.title = title;
      this.subtitle = subtitle;
      this.onSelectedHeapEventValue = onSelectedHeapEventValue;
      this.buttonText = buttonText;
      this.onButtonClicked = onButtonClicked;
   }

   @Override
   public String toString() {
      return new StringBuilder("BasicSmall(title=").append(this.title).append(", subtitle=").append(this.subtitle)
            .append(", onSelectedHeapEventValue=").append(this.onSelectedHeapEventValue).append(", buttonText=").append(this.buttonText)
            .append(", onButtonClicked=").append(this.onButtonClicked).append(')').toString();
   }

   @Override
   public int hashCode() {
      // Starts from title's hash times 31, then folds in subtitle, onSelectedHeapEventValue and
      // buttonText as (running + hash) * 31. The callback's hash is added last, with no final
      // multiply.
      int titleHash = this.title.hashCode() * 31;
      int subtitleHash = ((titleHash) + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31;
      int heapEventHash = (this.onSelectedHeapEventValue.hashCode() + subtitleHash) * 31;
      int buttonTextHash = ((heapEventHash) + (this.buttonText == null ? 0 : this.buttonText.hashCode())) * 31;
      return this.onButtonClicked.hashCode() + buttonTextHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof BasicSmall) {
            BasicSmall that = (BasicSmall) other;
            // The conditions short-circuit in field order, so the first differing field decides
            // and later fields are not compared.
            if (!Intrinsics.areEqual(this.title, that.title) || !Intrinsics.areEqual(this.subtitle, that.subtitle) || !Intrinsics.areEqual(this.onSelectedHeapEventValue, that.onSelectedHeapEventValue) || !Intrinsics.areEqual(this.buttonText, that.buttonText) || !Intrinsics.areEqual(this.onButtonClicked, that.onButtonClicked)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }
}
