/*
 * Holds the data for a card with an icon, title, subtitle, optional multi-font subtitle, event
 * value and one call-to-action button. It serves as a CardContent of view type 15 and also through
 * the PolicyCardItem getters. showCtaAsHighlighted decides where the button goes: when true, the
 * text comes from getSubtitle and the callback from getOnClick; when false, the text comes from
 * getFooter and the callback from getOnLongClick. The other getter of each pair returns null or a
 * shared no-op callback.
 */
package app.cards;


import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.spans.MultipleFontString;
import table.PolicyCardItem;
import app.tracking2.ValueGroup;

public final class BasicSingleCta extends CardContent implements PolicyCardItem {
   public final int iconId;
   public final String title;
   public final String subtitle;
   /**
    * The only reference field the constructor does not null-check, so it may be null; hashCode
    * then counts it as 0 and equals treats two nulls as equal.
    */
   public final MultipleFontString multiFontSubtitle;
   public final ValueGroup onSelectedHeapEventValue;
   public final String buttonText;
   public final Function0<Unit> onButtonClicked;
   /**
    * Routes buttonText and onButtonClicked to either the subtitle/click getters or the
    * footer/long-click getters below, and also takes part in equals and hashCode.
    */
   public final boolean showCtaAsHighlighted;

   @Override
   public int getIconRes() {
      return this.iconId;
   }

   @Override
   public String getTitle() {
      return this.title;
   }

   @Override
   public String getDescription() {
      return this.subtitle;
   }

   @Override
   public MultipleFontString getIcon2() {
      return this.multiFontSubtitle;
   }

   @Override
   public ValueGroup getHeapEventValue() {
      return this.onSelectedHeapEventValue;
   }

   @Override
   public String getFooter() {
      // For any flag value exactly one of getFooter and getSubtitle returns buttonText, and the
      // other returns null.
      return !this.showCtaAsHighlighted ? this.buttonText : null;
   }

   @Override
   public String getSubtitle() {
      return this.showCtaAsHighlighted ? this.buttonText : null;
   }

   @Override
   public Function0<Unit> getOnClick() {
      // With the flag false a plain click does nothing, because the shared no-op is returned and
      // the real callback moves to getOnLongClick.
      Function0<Unit> callback;
      if (this.showCtaAsHighlighted) {
         callback = this.onButtonClicked;
      } else {
         callback = BasicSingleCtaNoOpAction.INSTANCE;
      }

      return callback;
   }

   @Override
   public Function0<Unit> getOnLongClick() {
      Function0<Unit> callback;
      if (!this.showCtaAsHighlighted) {
         callback = this.onButtonClicked;
      } else {
         callback = BasicSingleCtaNoOpButtonAction.INSTANCE;
      }

      return callback;
   }

   public BasicSingleCta(int iconId, String title, String subtitle, MultipleFontString multiFontSubtitle, ValueGroup onSelectedHeapEventValue, String buttonText, Function0<Unit> onButtonClicked, boolean showCtaAsHighlighted) {
      // View type 15 is the number HomeListAdapter maps to the list_item_common_basic layout with
      // a HeaderViewHolder.
      super(15);
      // Each check throws at construction, naming the parameter, so these five values are non-null
      // for the object's whole life.
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(subtitle, "subtitle");
      Intrinsics.checkNotNullParameter(onSelectedHeapEventValue, "onSelectedHeapEventValue");
      Intrinsics.checkNotNullParameter(buttonText, "buttonText");
      Intrinsics.checkNotNullParameter(onButtonClicked, "onButtonClicked");
      this.iconId = iconId;
      this.title = title;
      this.subtitle = subtitle;
      this.multiFontSubtitle = multiFontSubtitle;
      this.onSelectedHeapEventValue = onSelectedHeapEventValue;
      this.buttonText = buttonText;
      this.onButtonClicked = onButtonClicked;
      this.showCtaAsHighlighted = showCtaAsHighlighted;
   }

   @Override
   public String toString() {
      return new StringBuilder("BasicSingleCta(iconId=").append(this.iconId).append(", title=").append(this.title)
            .append(", subtitle=").append(this.subtitle).append(", multiFontSubtitle=").append(this.multiFontSubtitle)
            .append(", onSelectedHeapEventValue=").append(this.onSelectedHeapEventValue).append(", buttonText=").append(this.buttonText)
            .append(", onButtonClicked=").append(this.onButtonClicked).append(", showCtaAsHighlighted=").append(this.showCtaAsHighlighted).append(')').toString();
   }

   @Override
   public int hashCode() {
      // Each step adds a field's hash to the running value and multiplies by 31, wrapping on int
      // overflow; for iconId 2 the start is 2 * 31 = 62.
      int iconHash = Integer.hashCode(this.iconId) * 31;
      int titleHash = ((iconHash) + (this.title == null ? 0 : this.title.hashCode())) * 31;
      int subtitleHash = ((titleHash) + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31;
      MultipleFontString multiFontSubtitle = this.multiFontSubtitle;
      int multiFontHash = (subtitleHash + (multiFontSubtitle == null ? 0 : multiFontSubtitle.hashCode())) * 31;
      int heapEventHash = (this.onSelectedHeapEventValue.hashCode() + multiFontHash) * 31;
      int buttonTextHash = ((heapEventHash) + (this.buttonText == null ? 0 : this.buttonText.hashCode())) * 31;
      // HashUtils.combineHash gives (onButtonClicked.hashCode() + buttonTextHash) * 31, the same
      // step the other fields write out inline.
      int callbackHash = HashUtils.combineHash(this.onButtonClicked, buttonTextHash, 31);
      int highlighted = this.showCtaAsHighlighted ? 1 : 0;
      // Adds 1 when highlighted and 0 otherwise, so two cards differing only in the flag hash
      // exactly one apart.
      return callbackHash + (highlighted != 0 ? 1 : highlighted);
   }

   @Override
   public boolean equals(Object other) {
      // The same instance is equal without comparing fields; anything not a BasicSingleCta, null
      // included, is unequal.
      if (this != other) {
         if (other instanceof BasicSingleCta) {
            BasicSingleCta that = (BasicSingleCta) other;
            if (this.iconId != that.iconId) {
               return false;
            }

            if (!Intrinsics.areEqual(this.title, that.title)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.subtitle, that.subtitle)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.multiFontSubtitle, that.multiFontSubtitle)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.onSelectedHeapEventValue, that.onSelectedHeapEventValue)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.buttonText, that.buttonText)) {
               return false;
            }

            // The callback is compared by its own equals, so cards holding separately created
            // callbacks may be unequal even when every other field matches.
            if (!Intrinsics.areEqual(this.onButtonClicked, that.onButtonClicked)) {
               return false;
            }

            if (this.showCtaAsHighlighted != that.showCtaAsHighlighted) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }
}
