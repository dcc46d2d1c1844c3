/*
 * Click handler for one ID card list row. It records a LIST_ITEM click for the ID card list
 * screen, builds navigation directions to a detail screen and posts them as a NavigateWithAction
 * command on the view model's commands. NY cards get NyIdCardDetailAction and every other card
 * type gets IdCardDetailAction. The list's display style maps to the matching detail style, the
 * card's uniqueId is passed on (an empty string when it is null) and the deep link is always null.
 */
package app.idcardlist;

import com.calnoto.consumer.data.policyinformation.PoliciesData;
import com.calnoto.consumer.presentation.idcard.common.IdCardDetailDisplayStyle;
import com.calnoto.consumer.presentation.idcard.newyork.NyIdCardDetailDisplayStyle;
import com.calnoto.consumer.presentation.idcardlist.IdCardListDisplayStyle;

import androidx.navigation.NavDirections;

import app.tracking2.IdCardListButton;

import app.command.NavigateWithAction;

import analytics.AnalyticsScreen;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class IdCardItemClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final PoliciesData.Policy.IdCard $idCard;
    public final IdCardListViewModel this$0;

    public IdCardItemClickAction(IdCardListViewModel idCardListViewModel, PoliciesData.Policy.IdCard idCard) {
        super(0);
        this.this$0 = idCardListViewModel;
        this.$idCard = idCard;
    }

    @Override
    public Unit invoke() {
        this.this$0.analyticsRepo.trackClickEvent(IdCardListButton.LIST_ITEM, AnalyticsScreen.ID_CARD_LIST_SCREEN);
        IdCardListViewModel idCardListViewModel = this.this$0;
        PoliciesData.Policy.IdCard idCard = this.$idCard;
        PoliciesData.Policy.IdCard.Type cardType = idCard.getCardType();
        // Used when the card has no unique id, so the directions never carry a null id.
        String fallbackId = "";
        NavDirections directions;
        // New York cards open their own detail screen
        if (cardType == PoliciesData.Policy.IdCard.Type.NY) {
            IdCardListDisplayStyle listStyle = idCardListViewModel.displayStyle;
            NyIdCardDetailDisplayStyle style;
            // LoggedOut and DeepLink both map to the DeepLink NY style here, whereas the non-NY
            // branch below keeps LoggedOut distinct. Any other style throws
            // NoWhenBranchMatchedException.
            switch (listStyle) {
                case Home:
                    style = NyIdCardDetailDisplayStyle.Home;
                    break;
                case LoggedOut:
                    style = NyIdCardDetailDisplayStyle.DeepLink;
                    break;
                case DeepLink:
                    style = NyIdCardDetailDisplayStyle.DeepLink;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            String uniqueId = idCard.getUniqueId();
            String id = uniqueId != null ? uniqueId : fallbackId;
            // This check cannot fail, since every case above either assigns style or throws.
            Intrinsics.checkNotNullParameter(style, "displayStyle");
            directions = new NyIdCardDetailAction(style, id, null);
        } else {
            IdCardListDisplayStyle listStyle = idCardListViewModel.displayStyle;
            IdCardDetailDisplayStyle style;
            switch (listStyle) {
                case Home:
                    style = IdCardDetailDisplayStyle.Home;
                    break;
                case LoggedOut:
                    style = IdCardDetailDisplayStyle.LoggedOut;
                    break;
                case DeepLink:
                    style = IdCardDetailDisplayStyle.DeepLink;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            String uniqueId = idCard.getUniqueId();
            String id = uniqueId != null ? uniqueId : fallbackId;
            Intrinsics.checkNotNullParameter(style, "displayStyle");
            // The detail screen opens without a deep link even when the list was opened from one;
            // only the style and the id travel on.
            directions = new IdCardDetailAction(style, id, null);
        }
        // Setting the command value hands navigation to whatever observes commands; the click
        // changes no list state itself.
        this.this$0.commands.setValue(new NavigateWithAction(directions));
        return Unit.INSTANCE;
    }
}
