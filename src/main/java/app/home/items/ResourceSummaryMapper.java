/*
 * Turns remote resource items into home screen cards. Each item is matched against seven summary
 * types, and the matching branch copies its fields into one card, fills absent titles with an
 * empty string and wraps the card-visible event value when present. Every card that takes a click
 * action gets a ClickAnalyticsAction built from the item's label and URLs, which reads this
 * mapper's analytics repository when clicked. The per-item pairs are then split into the cards
 * placed before and after the static home items, keeping input order.
 */
package app.home.items;

import analytics.AnalyticsRepository;

import app.cards.CardContent;

import app.cards.NoOpAction;

import app.command.CommandLiveEvent;

import app.command.SimpleCommand;

import app.payload.PaymentStatus;

import app.remoteconfig.model.BillingSummary;

import app.remoteconfig.model.ClaimSummary;

import app.remoteconfig.model.CrossSellSummary;

import app.remoteconfig.model.ESignSummary;

import app.remoteconfig.model.LiveContentSummary;

import app.remoteconfig.model.PolicyMismatchSummary;

import app.remoteconfig.model.ResourceItem;

import app.remoteconfig.model.TextToken;

import app.remoteconfig.model.UpSellSummary;

import app.spans.MultipleFontString;

import app.tracking2.DynamicEventValue;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import com.calnoto.type.PolicyType;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;

import java.util.List;

import kotlin.Pair;

import app.policy.list.PolicyCategory;

import ui.model.CardHeader;

public final class ResourceSummaryMapper implements ResourceSummarizer {
   /**
    * Shared with each ClickAnalyticsAction this mapper creates, which tracks clicks through it.
    */
   public final AnalyticsRepository analytics;

   public ResourceSummaryMapper(AnalyticsRepository analyticsRepo) {
      Intrinsics.checkNotNullParameter(analyticsRepo, "analyticsRepo");
      this.analytics = analyticsRepo;
   }

   /**
    * Takes a continuation in the Kotlin suspend calling form but never uses it, so the result is
    * always returned directly rather than a suspension marker.
    */
   @Override
   public Object summarize(List<? extends ResourceItem> items, CommandLiveEvent<SimpleCommand> navigator, Continuation<? super ResourceSummaryItems> continuation) {
      // Each item maps to a card shown before the static items and an optional card shown after them
      ArrayList<Pair<CardContent, CardContent>> pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
      // pairs holds one entry per input item, in input order, and is presized to the item count.
      for (ResourceItem item : items) {
         String label = item.getLabel();
         TargetedUrls urls = item.getUrls();
         // One click action per item, tying that item's label and URLs to the card's taps.
         ClickAnalyticsAction onClick = new ClickAnalyticsAction(label, this, urls, navigator);
         Pair<CardContent, CardContent> pair;
         if (item instanceof ClaimSummary) {
            ClaimSummary claim = (ClaimSummary) item;
            // The header icon comes from the policy's category, through policyTitleResId.
            int iconResId = this.policyTitleResId(claim.policyType);
            String headerTitle = claim.headerTitle;
            // Absent header titles become empty strings, here and in the other branches.
            // Descriptions and most other text fields are passed through as they are, null
            // included.
            CardHeader header = new CardHeader(headerTitle != null ? headerTitle : "", iconResId);
            String buttonTitle = claim.buttonTitle;
            String buttonClickElementId = claim.buttonClickElementId;
            String dateOfIncident = claim.dateOfIncident;
            String lossCause = claim.lossCause;
            String claimNumber = claim.claimNumber;
            String eventValue = claim.cardIsVisibleEventValue;
            // A missing visible-event value leaves the card with no visibility event instead of an
            // empty one.
            DynamicEventValue visibleEvent = eventValue != null ? new DynamicEventValue(eventValue) : null;
            // Claim cards carry the button click element ID and incident details. The pair's
            // second slot is null, as in every branch except cross-sell.
            CardContent.ClaimCard card = new CardContent.ClaimCard(header, buttonTitle, buttonClickElementId, dateOfIncident, lossCause, claimNumber, visibleEvent, onClick);
            pair = new Pair<>(card, null);
         } else if (item instanceof ESignSummary) {
            ESignSummary eSign = (ESignSummary) item;
            CardContent card;
            // The flag picks between a display-only card, which takes no click action or button
            // title, and a tappable e-sign card with a button.
            if (eSign.shouldDisplayDocusignCard) {
               String headerTitle = eSign.headerTitle;
               String descriptionText = eSign.descriptionText;
               String eventValue = eSign.cardIsVisibleEventValue;
               DynamicEventValue visibleEvent = eventValue != null ? new DynamicEventValue(eventValue) : null;
               card = new CardContent.DocusignCard(headerTitle != null ? headerTitle : "", descriptionText, visibleEvent);
            } else {
               String headerTitle = eSign.headerTitle;
               String descriptionText = eSign.descriptionText;
               String buttonTitle = eSign.buttonTitle;
               String eventValue = eSign.cardIsVisibleEventValue;
               DynamicEventValue visibleEvent = eventValue != null ? new DynamicEventValue(eventValue) : null;
               card = new CardContent.ESignCard(headerTitle != null ? headerTitle : "", descriptionText, buttonTitle != null ? buttonTitle : "", visibleEvent, onClick);
            }
            pair = new Pair<>(card, null);
         } else if (item instanceof BillingSummary) {
            BillingSummary billing = (BillingSummary) item;
            PaymentStatus status = billing.paymentStatus;
            // Only PAYMENT_MADE and PAID_IN_FULL hide the amount; every other status, including
            // past due and automatic payment, gets the amount card.
            boolean showsAmountDue = status != PaymentStatus.PAYMENT_MADE && status != PaymentStatus.PAID_IN_FULL;
            // Computed before the branch but passed only to the amount card. It is true for
            // automatic, payroll and mortgagee deductions and for policies about to cancel for
            // non-payment.
            boolean isAutomaticOrCancelling = status == PaymentStatus.AUTOMATIC_PAYMENT || status == PaymentStatus.PAYROLL_DEDUCTION
                    || status == PaymentStatus.NON_PAY_ABOUT_TO_CANCEL || status == PaymentStatus.MORTGAGEE_DEDUCTION;
            CardContent card;
            if (showsAmountDue) {
               int iconResId = this.policyTitleResId(billing.policyType);
               String headerTitle = billing.headerTitle;
               CardHeader header = new CardHeader(headerTitle != null ? headerTitle : "", iconResId);
               // The amount is passed on as the item's text with no formatting here.
               String amountDue = billing.amountDue;
               // Past-due and about-to-cancel payments are shown as warnings
               int amountColorRes;
               // Example: PAYMENT_PAST_DUE gives the error border color and, below, the warning
               // icon. AUTOMATIC_PAYMENT gives dark gray and no icon, with the automatic flag set
               // to true.
               switch (billing.paymentStatus) {
                  case PAYMENT_PAST_DUE:
                  case NON_PAY_ABOUT_TO_CANCEL:
                     amountColorRes = R.color.errorAlertBorder;
                     break;
                  default:
                     amountColorRes = R.color.darkGray;
                     break;
               }
               // Stays null for every status except past due and about to cancel.
               Integer warningIconRes;
               switch (billing.paymentStatus) {
                  case PAYMENT_PAST_DUE:
                  case NON_PAY_ABOUT_TO_CANCEL:
                     warningIconRes = R.drawable.ic_system_warning;
                     break;
                  default:
                     warningIconRes = null;
                     break;
               }
               String descriptionText = billing.descriptionText;
               String buttonTitle = billing.buttonTitle;
               String eventValue = billing.cardIsVisibleEventValue;
               DynamicEventValue visibleEvent = eventValue != null ? new DynamicEventValue(eventValue) : null;
               card = new CardContent.BillingNumberCard(header, amountDue, amountColorRes, warningIconRes, descriptionText, buttonTitle != null ? buttonTitle : "", isAutomaticOrCancelling, onClick, visibleEvent);
            } else {
               int iconResId = this.policyTitleResId(billing.policyType);
               String headerTitle = billing.headerTitle;
               CardHeader header = new CardHeader(headerTitle != null ? headerTitle : "", iconResId);
               String descriptionText = billing.descriptionText;
               String buttonTitle = billing.buttonTitle;
               String eventValue = billing.cardIsVisibleEventValue;
               DynamicEventValue visibleEvent = eventValue != null ? new DynamicEventValue(eventValue) : null;
               // Paid statuses get the icon card, which takes no amount, color or warning icon.
               card = new CardContent.BillingIconCard(header, descriptionText, buttonTitle != null ? buttonTitle : "", onClick, visibleEvent);
            }
            pair = new Pair<>(card, null);
         } else if (item instanceof LiveContentSummary) {
            LiveContentSummary liveContent = (LiveContentSummary) item;
            String headerTitle = liveContent.headerTitle;
            String descriptionText = liveContent.descriptionText;
            String buttonTitle = liveContent.buttonTitle;
            String eventValue = liveContent.cardIsVisibleEventValue;
            DynamicEventValue visibleEvent = eventValue != null ? new DynamicEventValue(eventValue) : null;
            NoOpAction noOpAction = NoOpAction.INSTANCE;
            // Live content cards always pass false and NoOpAction ahead of the button title, with
            // the item's click action given after it.
            CardContent.LiveContentCard card = new CardContent.LiveContentCard(headerTitle != null ? headerTitle : "", descriptionText, false, noOpAction, buttonTitle != null ? buttonTitle : "", onClick, visibleEvent);
            pair = new Pair<>(card, null);
         } else if (item instanceof PolicyMismatchSummary) {
            PolicyMismatchSummary mismatch = (PolicyMismatchSummary) item;
            // Mismatch cards use the same header shape as claims and billing: the title plus the
            // category icon.
            int iconResId = this.policyTitleResId(mismatch.policyType);
            String headerTitle = mismatch.headerTitle;
            CardHeader header = new CardHeader(headerTitle != null ? headerTitle : "", iconResId);
            String descriptionText = mismatch.descriptionText;
            String buttonTitle = mismatch.buttonTitle;
            String eventValue = mismatch.cardIsVisibleEventValue;
            DynamicEventValue visibleEvent = eventValue != null ? new DynamicEventValue(eventValue) : null;
            CardContent.PolicyMismatchCard card = new CardContent.PolicyMismatchCard(header, descriptionText, buttonTitle != null ? buttonTitle : "", onClick, visibleEvent);
            pair = new Pair<>(card, null);
         } else if (item instanceof CrossSellSummary) {
            CrossSellSummary crossSell = (CrossSellSummary) item;
            int iconResId = this.policyTitleResId(crossSell.policyType);
            Iterable<TextToken> tokens = crossSell.textTokens;
            // Each text token becomes one substring with its own font resource, in token order, so
            // the message can mix fonts.
            ArrayList<MultipleFontString.Substring> substrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tokens, 10));
            for (TextToken token : tokens) {
               String text = token.text;
               int fontRes = token.fontRes;
               substrings.add(new MultipleFontString.Substring(text, fontRes));
            }
            MultipleFontString multipleFontString = new MultipleFontString(substrings);
            String buttonTitle = crossSell.buttonTitle;
            String eventValue = crossSell.cardIsVisibleEventValue;
            DynamicEventValue visibleEvent = eventValue != null ? new DynamicEventValue(eventValue) : null;
            // Cross-sell cards take the icon directly rather than inside a header, and their
            // message is the mixed-font text instead of a header title.
            CardContent.CrossSellCard card = new CardContent.CrossSellCard(iconResId, multipleFontString, buttonTitle != null ? buttonTitle : "", onClick, visibleEvent);
            String disclaimerText = crossSell.disclaimerTexts;
            // This is the only branch that yields a second card. The disclaimer goes to the list
            // after the static items, so afterStaticItems holds only cross-sell disclaimers.
            CardContent.CrossSellDisclaimerCard disclaimerCard = new CardContent.CrossSellDisclaimerCard(disclaimerText, null);
            pair = new Pair<>(card, disclaimerCard);
         } else if (item instanceof UpSellSummary) {
            UpSellSummary upSell = (UpSellSummary) item;
            Integer iconRes;
            // Upsell types other than TOWING, BETTER_CAR and RENTAL get no icon.
            switch (upSell.upSellType) {
               case TOWING:
                  iconRes = R.drawable.all_roadside_icon;
                  break;
               case BETTER_CAR:
                  iconRes = R.drawable.ic_auto_star;
                  break;
               case RENTAL:
                  iconRes = R.drawable.ic_auto_dollar_sign;
                  break;
               default:
                  iconRes = null;
                  break;
            }
            String headerTitle = upSell.headerTitle;
            String descriptionText = upSell.descriptionText;
            String buttonTitle = upSell.buttonTitle;
            String eventValue = upSell.cardIsVisibleEventValue;
            DynamicEventValue visibleEvent = eventValue != null ? new DynamicEventValue(eventValue) : null;
            CardContent.UpSellCard card = new CardContent.UpSellCard(iconRes, headerTitle != null ? headerTitle : "", descriptionText, buttonTitle != null ? buttonTitle : "", visibleEvent, onClick);
            pair = new Pair<>(card, null);
         } else {
            // Unrecognized item types yield two nulls and so add no card to either list.
            pair = new Pair<>(null, null);
         }
         // Adding every pair, even an empty one, keeps pairs aligned one to one with items.
         pairs.add(pair);
      }

      // Example: items [claim, cross-sell, unknown] give beforeStaticItems [ClaimCard,
      // CrossSellCard] and afterStaticItems [CrossSellDisclaimerCard].
      ArrayList<CardContent> beforeStaticItems = new ArrayList<>();
      for (Pair<CardContent, CardContent> pair : pairs) {
         CardContent first = pair.getFirst();
         if (first != null) {
            beforeStaticItems.add(first);
         }
      }

      ArrayList<CardContent> afterStaticItems = new ArrayList<>();
      // A second pass over the same pairs, so disclaimers keep the relative order of their
      // cross-sell items.
      for (Pair<CardContent, CardContent> pair : pairs) {
         CardContent second = pair.getSecond();
         if (second != null) {
            afterStaticItems.add(second);
         }
      }

      return new ResourceSummaryItems(beforeStaticItems, afterStaticItems);
   }

   /**
    * Maps a policy type to its PolicyCategory and returns that category's resource ID, which
    * several branches use as the header or card icon.
    */
   public final int policyTitleResId(PolicyType type) {
      return PolicyCategory.Companion.fromPolicyType(type).getResourceId();
   }
}
