/*
 * Models every card a dashboard can show as one sealed hierarchy. Each subclass passes its own
 * integer type code to the base constructor; the codes run 0 to 10 with no repeats. Each card also
 * exposes a nullable key built from a tracking event value, sometimes joined with card content.
 * Button and click behaviour is carried as no-argument callbacks supplied by whoever builds the
 * card.
 */
package app.dashboard.actions

import android.graphics.drawable.Drawable
import kotlin.jvm.functions.Function0 as ActionCallback
import app.notification.NotificationData
import app.notification.NotificationType
import app.bridetia.telematics.RTTelematicsRepoImpl
import app.spans.MultipleFontString
import app.spans.Visibility
import app.tracking2.BrideTiaEvent
import app.transport.Trip
import ui.model.BadgeInfo

sealed class DashboardItem(@JvmField val type: Int) {
    /**
     * Only Header and HeaderBVersion return null here; every other card has a non-null key.
     */
    abstract val key: String?

    /*
     BADGE HEADER
     */
    data class Header(
        val badgeInfo: BadgeInfo,
        val savings: String,
        val trendingText: Int,
        val trendingIcon: Drawable?,
        val settingsButton: ActionCallback<Unit>,
        val tripsButton: ActionCallback<Unit>,
        val infoButton: ActionCallback<Unit>,
        // the header's "How your score works" line (the scoring modal); infoButton is its savings line
        val scoringButton: ActionCallback<Unit>? = null
    ) : DashboardItem(0) {
        // Header carries no key at all, so nothing tells one Header apart from another by key.
        override val key: String? = null
    }

    data class NextGenHeader(
        val badgeInfo: BadgeInfo,
        val score: Int?,
        val scoreText: String,
        val scoreTextColor: Int,
        val classifierText: String?,
        val descriptiveText: String?,
        val settingsButton: ActionCallback<Unit>,
        val tripsButton: ActionCallback<Unit>,
        val infoButton: ActionCallback<Unit>
    ) : DashboardItem(9) {
        /**
         * Built from the score text, so a change in score changes the key. For example, a
         * scoreText of "82" gives the event value, a colon, then "82".
         */
        override val key: String = "${BrideTiaEvent.TRENDING_SCORE.value}:${scoreText}"
    }

    data class HeaderBVersion(
        val badgeInfo: BadgeInfo,
        val date: String,
        val settingsButton: ActionCallback<Unit>,
        val tripsButton: ActionCallback<Unit>,
    ) : DashboardItem(10) {
        override val key: String? = null
    }

    object Welcome : DashboardItem(1) {
        /**
         * Welcome is a single object, so its key is read from the event value once and then reused
         * on every access.
         */
        private val welcomeKey: String = BrideTiaEvent.WELCOME.value
        override val key: String
            get() = welcomeKey
    }

    data class NotificationItem(
        val id: Int,
        val iconRes: Int,
        val notificationColor: Int,
        val titleText: String,
        val bodyText: String?,
        val multipleFontBodyText: MultipleFontString?,
        val actionText: CharSequence?,
        val actionVisibility: Visibility,
        val cardType: NotificationType,
        val onActionClickCallback: ActionCallback<Unit>?,
        val onDismissCallback: ActionCallback<Unit>?
    ) : DashboardItem(2), NotificationData {
        /**
         * Only titleText goes into the key and id does not. Two notifications with the same title
         * therefore share a key even when their ids differ.
         */
        override val key: String? = "${BrideTiaEvent.IN_APP_NOTIFICATION.value}:${titleText}"
        override fun getIcon(): Int = iconRes
        override fun getTitle(): String = titleText
        /**
         * ActionCallback is an alias for Function0, and Function0<Unit> is the same type as () ->
         * Unit. The cast therefore only changes the declared type, and a null callback stays null.
         */
        override fun getOnClick(): (() -> Unit)? = onActionClickCallback as (() -> Unit)?
        override fun getVisibility(): Visibility = actionVisibility
        override fun getBody(): CharSequence? = actionText
        override fun getButtonText(): MultipleFontString? = multipleFontBodyText
        override fun getColor(): Int = notificationColor
        override fun getType(): NotificationType = cardType

        override fun getOnDismiss(): (() -> Unit)? = onDismissCallback as (() -> Unit)?
        override fun getTag(): String? = bodyText
    }

    data class PerformanceSummary(
        val numberOfTrips: String,
        val numberOfMiles: String,
        val daysRemaining: String,
        val softBrakingRatingTitle: String,
        val accelerationRatingTitle: String,
        val daytimeDrivingTitle: String,
        val softBrakingRating: RTTelematicsRepoImpl.RatingLevel,
        val accelerationRating: RTTelematicsRepoImpl.RatingLevel,
        val daytimeDrivingRating: RTTelematicsRepoImpl.RatingLevel,
        val hasConfirmedTrips: Boolean,
        val milesInfoButton: ActionCallback<Unit>,
        val tripsInfoButton: ActionCallback<Unit>,
        val daysLeftInfoButton: ActionCallback<Unit>,
        val daytimeDrivingInfoButton: ActionCallback<Unit>,
        val learnMoreOnClick: ActionCallback<Unit>,
        val dashboardPerformanceTitle: String?
    ) : DashboardItem(3) {
        /**
         * This key ignores every field, so all PerformanceSummary instances share it whatever
         * their numbers are.
         */
        override val key: String = BrideTiaEvent.RIGHT_TRACK_DASHBOARD_PERFORMANCE_SUMMARY.value
    }

    data class ConfirmedTripItem(
        val onClickHandler: ActionCallback<Unit>
    ) : DashboardItem(4) {
        override val key: String = BrideTiaEvent.CONFIRMED_TRIPS_SUMMARY.value
    }

    data class UnconfirmedTripItem(
        val trip: Trip,
        val onClickHandler: ActionCallback<Unit>
    ) : DashboardItem(5) {
        /**
         * The trip is not part of the key, so unconfirmed-trip cards for different trips share one
         * key.
         */
        override val key: String = BrideTiaEvent.UNCONFIRMED_TRIPS_SUMMARY.value
    }

    data class DriverRankingItem(
        val driverAlerts: List<DriverRankingListItem>?,
        val driverRankingCard: ActionCallback<Unit>
    ) : DashboardItem(6) {
        override val key: String = BrideTiaEvent.DRIVER_PERFORMANCE_RANKINGS_SUMMARY.value
    }

    /**
     * This is not a DashboardItem: it has no type code or key. It is row data held in
     * DriverRankingItem.driverAlerts, and its own type field is a BadgeKind unrelated to the card
     * type codes.
     */
    data class DriverRankingListItem(
        val type: BadgeKind,
        val showDivider: Boolean,
        val icon: Int,
        val driverNameColor: Int,
        val driverName: String,
        val text: Int?
    )

    data class SavingsTip(
        val title: String,
        val description: String
    ) : DashboardItem(7) {
        override val key: String = BrideTiaEvent.SAVINGS_TIPS.value
    }

    data class SoftBrakingItem(
        val showGraphic: Boolean,
        val percentage: Int,
        val percentageString: String,
        val subtitle: String,
        val body: CharSequence,
        val infoButton: ActionCallback<Unit>,
        val ctaButtonCallback: ActionCallback<Unit>?
    ) : DashboardItem(8) {
        /**
         * The integer percentage goes into the key, so 40 gives the event value, a colon, then
         * "40". The percentageString is not used in the key.
         */
        override val key: String = "${BrideTiaEvent.SOFT_BRAKING.value}:${percentage}"
    }
}
