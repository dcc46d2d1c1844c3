/*
 * Handles the Get ID Cards button on the home screen. It records the click twice, once as a home
 * button click and once as a named analytics event, then sends one navigation command through the
 * navigator. The policy count and the first ID card decide the destination: either a detail screen
 * for that card or the list of all cards.
 */
package app.home.items;

import analytics2.AnalyticsEvent;

import androidx.navigation.NavDirections;

import app.command.CommandLiveEvent;

import app.command.NavigateWithAction;

import app.command.SimpleCommand;

import app.home.IdCardDetailAction;

import app.home.IdCardListAction;

import app.home.NyIdCardDetailAction;

import app.tracking2.HomeButton;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.calnoto.consumer.data.policyinformation.PoliciesData;

import com.calnoto.consumer.presentation.idcard.common.IdCardDetailDisplayStyle;

import com.calnoto.consumer.presentation.idcard.newyork.NyIdCardDetailDisplayStyle;

import com.calnoto.consumer.presentation.idcardlist.IdCardListDisplayStyle;

import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class GetIdCardsAction extends Lambda implements Function0 {
   public final List<PoliciesData.Policy.IdCard> idCards;
   public final HomeScreenBase host;
   public final CommandLiveEvent<SimpleCommand> navigator;
   /**
    * Number of policies; only a value of exactly 1 allows jumping straight to a card's detail
    * screen.
    */
   public final int policyCount;

   public GetIdCardsAction(HomeScreenBase host, int policyCount, List<PoliciesData.Policy.IdCard> idCards, CommandLiveEvent<SimpleCommand> navigator) {
      super(0);
      this.host = host;
      this.policyCount = policyCount;
      this.idCards = idCards;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke() {
      HomeScreenBase.trackButtonClick(this.host, HomeButton.GETIDCARDS_BUTTON);
      this.host.analytics.trackApptentiveEvent(AnalyticsEvent.GET_ID_CARDS);
      // Only the first card is read; an empty list yields null here, which sends the user to the
      // list.
      PoliciesData.Policy.IdCard card = CollectionsKt.firstOrNull(this.idCards);
      PoliciesData.Policy.IdCard.Type type = card != null ? card.getCardType() : null;
      String cardId = card != null ? card.getUniqueId() : null;
      // A single card opens its detail screen directly, otherwise the list is shown
      NavDirections directions;
      // Example: policyCount 1 with a first card of type NY and a non-null id opens the NY detail
      // screen. A policyCount of 2, or a card missing its id or type, falls back to the list even
      // if only one card exists.
      if (this.policyCount == 1 && cardId != null && type != null) {
         if (type == PoliciesData.Policy.IdCard.Type.NY) {
            NyIdCardDetailDisplayStyle style = NyIdCardDetailDisplayStyle.Home;
            Intrinsics.checkNotNullParameter(style, "displayStyle");
            directions = new NyIdCardDetailAction(style, cardId, null);
         } else {
            IdCardDetailDisplayStyle style = IdCardDetailDisplayStyle.Home;
            Intrinsics.checkNotNullParameter(style, "displayStyle");
            directions = new IdCardDetailAction(style, cardId, null);
         }
      } else {
         IdCardListDisplayStyle style = IdCardListDisplayStyle.Home;
         Intrinsics.checkNotNullParameter(style, "displayStyle");
         directions = new IdCardListAction(style);
      }
      this.navigator.setValue(new NavigateWithAction(directions));
      return Unit.INSTANCE;
   }
}
