package app.leaderboard.ui;

import app.bridetia.telematics.RTTelematicsRepoImpl;
import app.content.DisplayCardsQuery;
import app.graphql.type.Action;
import app.graphql.type.DisplayCardType;
import app.resources.AndroidResourceProvider;
import app.tracking2.DriverStatus;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The leaderboard's rules for the server's display cards and the drivers' ratings: each card's
 * kind title, its upper-cased name, INFO only for an incompatible phone, the driver status it
 * tracks, the call to action (its button sends the card's action); a rating's dot and title.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardMapperTest {
    private final AndroidResourceProvider resources = new AndroidResourceProvider(RuntimeEnvironment.getApplication());

    @Test
    public void cardsBecomeAlertsWithTheirKindAndCallToAction() {
        List<Action> sent = new ArrayList<>();
        List<UiItem.Alert> alerts = LeaderboardMapper.buildItems(resources, Arrays.asList(
                new DisplayCardsQuery.Leaderboard2(DisplayCardType.ACTION_REQUIRED, 1, "Sam", null, null, null,
                        new DisplayCardsQuery.LeaderboardCallToAction("Send a message", Action.SEND_MESSAGE)),
                new DisplayCardsQuery.Leaderboard2(DisplayCardType.INCOMPATIBLE_PHONE, 2, "Jo", null, "Phone lacks a gyroscope", null, null)),
                action -> { sent.add(action); return Unit.INSTANCE; });

        UiItem.Alert message = alerts.get(0);
        assertEquals(AlertLevel.ALERT, message.getCategory());
        assertEquals("SAM", message.getName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rt_leaderboard_card_title_action_required), message.getTitle());
        assertEquals("", message.getDescription());
        assertEquals(DriverStatus.INACTIVE_REGISTRATION_DRIVER, message.getOnSelectedHeapEventValue());
        assertTrue(message.getShowButton());
        message.getOnButtonPressed().invoke();
        assertEquals(Arrays.asList(Action.SEND_MESSAGE), sent);

        UiItem.Alert phone = alerts.get(1);
        assertEquals(AlertLevel.INFO, phone.getCategory());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rt_leaderboard_card_title_incompatible_phone), phone.getTitle());
        assertEquals(DriverStatus.INACTIVE_INCOMPATIBLE_PHONE, phone.getOnSelectedHeapEventValue());
        assertFalse(phone.getShowButton());
        assertNull(phone.getOnButtonPressed());

        assertTrue(LeaderboardMapper.buildItems(resources, null, action -> Unit.INSTANCE).isEmpty());
    }

    @Test
    public void aRatingShowsItsDotAndTitle() {
        UiItem.OperatorSummary.PerformanceRatingItem fair = LeaderboardMapper.ratingBadge(resources, RTTelematicsRepoImpl.RatingLevel.FAIR);
        assertEquals(R.drawable.ic_fair_dot, fair.getIconId());
        assertEquals(R.string.rt_dashboard_fair_title, fair.getTextId());
        assertEquals("Fair rating", fair.getIconContentDescription());
    }
}
