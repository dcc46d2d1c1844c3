/*
 * Turns server data into leaderboard list items. ratingBadge maps a rating level to a dot icon, a
 * label and a formatted caption; buildItems turns each display card into a UiItem.Alert, choosing
 * heading, severity, inactive reason and optional action from the card's type and call to action.
 * Card actions are wrapped in SendMessageAction so that invoking one passes the card's Action to
 * the caller's callback.
 */
package app.leaderboard.ui;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.graphql.type.Action;
import app.graphql.type.DisplayCardType;
import app.content.DisplayCardsQuery;
import app.resources.ResourceProvider;
import app.bridetia.telematics.RTTelematicsRepoImpl;
import app.tracking2.DriverStatus;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LeaderboardMapper {
    /**
     * Only EXCELLENT, GOOD and FAIR are handled; any other rating throws
     * NoWhenBranchMatchedException.
     */
    public static final UiItem.OperatorSummary.PerformanceRatingItem ratingBadge(final ResourceProvider resourceProvider, final RTTelematicsRepoImpl.RatingLevel rating){
        int label;
        final int icon;
        switch(rating) {
            case EXCELLENT:
                icon = R.drawable.ic_excellent_dot;
                label = R.string.rt_dashboard_excellent_title;
                break;
            case GOOD:
                icon = R.drawable.ic_good_dot;
                label = R.string.rt_dashboard_good_title;
                break;
            case FAIR:
                icon = R.drawable.ic_fair_dot;
                label = R.string.rt_dashboard_fair_title;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The resolved label text is the argument of the rt_leaderboard_rating_icon format string
        // that builds the caption; the label resource id itself is also kept on the item.
        final String text = resourceProvider.getString(R.string.rt_leaderboard_rating_icon, resourceProvider.getString(label));
        final UiItem.OperatorSummary.PerformanceRatingItem badgeText = new UiItem.OperatorSummary.PerformanceRatingItem(label, icon, text);
        return badgeText;
    }
    public static final List<UiItem.Alert> buildItems(final ResourceProvider resourceClient, final List<DisplayCardsQuery.Leaderboard2> cards, final Function1<? super Action, Unit> sendMessageCallback){
        Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
        Intrinsics.checkNotNullParameter(sendMessageCallback, "sendMessageCallback");

        // A null card list maps to an empty list rather than an error.
        if (cards == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList list = new ArrayList();
        for(final DisplayCardsQuery.Leaderboard2 card : cards) {
            final int cardTitle;
            // Heading string resource by card type; types without a dedicated heading get the
            // generic alert heading.
            switch(card.cardType) {
                case ACTION_REQUIRED:
                    cardTitle = R.string.rt_leaderboard_card_title_action_required;
                    break;
                case DRIVER_DISQUALIFIED:
                    cardTitle = R.string.rt_leaderboard_card_title_disqualified;
                    break;
                case INCOMPATIBLE_PHONE:
                    cardTitle = R.string.rt_leaderboard_card_title_incompatible_phone;
                    break;
                default:
                    cardTitle = R.string.rt_leaderboard_card_title_alert;
            }
            DriverStatus inactiveReason;
            // An ACTION_REQUIRED card whose action is SEND_MESSAGE means registration, an
            // ACTION_REQUIRED card without call to action means insufficient data, and an
            // INCOMPATIBLE_PHONE card without call to action means incompatible phone. An
            // ACTION_REQUIRED card with some other action, or any other card, gets null.
            if (card.cardType == DisplayCardType.ACTION_REQUIRED && card.callToAction != null && card.callToAction.action == Action.SEND_MESSAGE) {
                inactiveReason = DriverStatus.INACTIVE_REGISTRATION_DRIVER;
            } else if (card.cardType == DisplayCardType.ACTION_REQUIRED && card.callToAction == null) {
                inactiveReason = DriverStatus.INACTIVE_INSUFFICIENT_DATA;
            } else if (card.cardType == DisplayCardType.INCOMPATIBLE_PHONE && card.callToAction == null) {
                inactiveReason = DriverStatus.INACTIVE_INCOMPATIBLE_PHONE;
            } else {
                inactiveReason = null;
            }
            boolean hasAction = false;
            String actionLink = "";
            SendMessageAction actionCallback = null;
            // With no call to action the item has empty link text, no callback, and hasAction
            // stays false.
            if (card.callToAction != null) {
                actionLink = card.callToAction.title;
                actionCallback = new SendMessageAction(sendMessageCallback, card.callToAction);
                hasAction = true;
            }
            AlertLevel level;
            switch(card.cardType) {
                case INCOMPATIBLE_PHONE:
                    level = AlertLevel.INFO;
                    break;
                default:
                    level = AlertLevel.ALERT;
                    break;
            }
            String title = card.title;
            // Uppercasing with a fixed locale keeps the title the same on every device; under a
            // Turkish locale, for example, "i" would otherwise become a dotted capital.
            Locale ENGLISH = Locale.US;
            Intrinsics.checkNotNullExpressionValue(ENGLISH, "US");
            title = title.toUpperCase(ENGLISH);
            Intrinsics.checkNotNullExpressionValue(title, "this as java.lang.String).toUpperCase(locale)");
            final String head = resourceClient.getString(cardTitle);
            String subHead = card.body;
            // A missing body becomes an empty subheading.
            if (subHead == null) {
                subHead = "";
            }
            list.add(new UiItem.Alert(level, title, head, subHead, hasAction, actionLink, inactiveReason, actionCallback));
        }
        return list;
    }
}
