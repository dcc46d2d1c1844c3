package app.cards;

import androidx.recyclerview.widget.s_2;

import checks.Intrinsics;
import core.Unit;
import functions.ActionCallback;
import app.spans.MultipleFontString;
import table.PolicyCardItem;
import app.tracking2.ValueGroup;

/**
 * Card with one call to action, using view type 15; showCtaAsHighlighted decides whether the
 * button text and handler go to the subtitle and click, or to the footer and long click.
 */
public final class BasicSingleCta extends CardContent implements PolicyCardItem {
   public final int iconId;
   public final String title;
   public final String subtitle;
   public final MultipleFontString multiFontSubtitle;
   public final ValueGroup onSelectedHeapEventValue;
   public final String buttonText;
   public final ActionCallback<Unit> onButtonClicked;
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
      // The button text shows up in exactly one of footer or subtitle, decided by the highlight
      // flag.
      return !this.showCtaAsHighlighted ? this.buttonText : null;
   }

   @Override
   public String getSubtitle() {
      return this.showCtaAsHighlighted ? this.buttonText : null;
   }

   @Override
   public ActionCallback<Unit> getOnClick() {
      ActionCallback<Unit> callback;
      // When highlighted, a click runs the button handler; otherwise a click does nothing.
      if (this.showCtaAsHighlighted) {
         callback = this.onButtonClicked;
      } else {
         callback = BasicSingleCtaNoOpAction.INSTANCE;
      }

      return callback;
   }

   @Override
   public ActionCallback<Unit> getOnLongClick() {
      ActionCallback<Unit> callback;
      // This is the reverse of getOnClick, so the handler is wired to exactly one of the two click
      // slots.
      if (!this.showCtaAsHighlighted) {
         callback = this.onButtonClicked;
      } else {
         callback = BasicSingleCtaNoOpButtonAction.INSTANCE;
      }

      return callback;
   }

   /**
    * Only multiFontSubtitle may be null; all other object parameters are checked before the object
    * is built.
    */
   public BasicSingleCta(int iconId, String title, String subtitle, MultipleFontString multiFontSubtitle, ValueGroup onSelectedHeapEventValue, String buttonText, ActionCallback<Unit> onButtonClicked, boolean showCtaAsHighlighted) {
      Intrinsics.checkParam(title, "title");
      Intrinsics.checkParam(subtitle, "subtitle");
      Intrinsics.checkParam(onSelectedHeapEventValue, "onSelectedHeapEventValue");
      Intrinsics.checkParam(buttonText, "buttonText");
      Intrinsics.checkParam(onButtonClicked, "onButtonClicked");
      // 15 is the view type, and it selects the list_item_common_basic layout in HomeListAdapter.
      super(15, null);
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
      return s_2.a(android.support.v4.media.b_2.c("BasicSingleCta(iconId=").append(this.iconId).append(", title=").append(this.title)
            .append(", subtitle=").append(this.subtitle).append(", multiFontSubtitle=").append(this.multiFontSubtitle)
            .append(", onSelectedHeapEventValue=").append(this.onSelectedHeapEventValue).append(", buttonText=").append(this.buttonText)
            .append(", onButtonClicked=").append(this.onButtonClicked).append(", showCtaAsHighlighted="), this.showCtaAsHighlighted, ')');
   }

   @Override
   public int hashCode() {
      // Fields are folded in declaration order with multiplier 31, matching the field order that
      // equals compares.
      int iconHash = Integer.hashCode(this.iconId) * 31;
      int titleHash = com.talvario.sdk.b_2.a(this.title, iconHash, 31);
      int subtitleHash = com.talvario.sdk.b_2.a(this.subtitle, titleHash, 31);
      MultipleFontString multiFontSubtitle = this.multiFontSubtitle;
      // A null multiFontSubtitle adds 0 to the hash so that the nullable field cannot throw here.
      int multiFontHash = (subtitleHash + (multiFontSubtitle == null ? 0 : multiFontSubtitle.hashCode())) * 31;
      int heapEventHash = (this.onSelectedHeapEventValue.hashCode() + multiFontHash) * 31;
      int buttonTextHash = com.talvario.sdk.b_2.a(this.buttonText, heapEventHash, 31);
      int callbackHash = HashUtils.combineHash(this.onButtonClicked, buttonTextHash, 31);
      int highlighted = this.showCtaAsHighlighted ? 1 : 0;
      // Adds 1 when highlighted and 0 otherwise, so two cards that differ only in the flag get
      // hashes one apart.
      return callbackHash + (highlighted != 0 ? 1 : highlighted);
   }

   @Override
   public boolean equals(Object other) {
      // Identity short-circuits to true; any other type, null included, is unequal.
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

            // Handlers are compared with equals, so two separately created lambdas with the same
            // behaviour count as different cards.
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
