package app.badge

import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import app.tracking2.BadgeCollectButton
import app.tracking2.CloseButton
import app.tracking2.CustomEventValue

/**
 * Analytics callbacks of the soft-braking badges (RTCoachingRepoImpl hands them to BadgeState):
 * each records its button click with the badge's name as the event value.
 */
class DrivingBadgeCloseCallback(
    private val analyticsRepo: AnalyticsRepository,
    private val badgeName: String,
) : () -> Unit {
    override fun invoke() {
        analyticsRepo.trackClickEvent(CloseButton.CLOSE_BUTTON, AnalyticsScreen.RT_ACHIEVEMENTS_SCREEN, null, CustomEventValue(badgeName))
    }
}

class NewBadgePrimaryCallback(
    private val analyticsRepo: AnalyticsRepository,
    private val badgeName: String,
) : () -> Unit {
    override fun invoke() {
        analyticsRepo.trackClickEvent(BadgeCollectButton.COLLECT_BADGE_BUTTON, AnalyticsScreen.RT_BADGE_EARNED_SCREEN, null, CustomEventValue(badgeName))
    }
}

class NewBadgeCloseCallback(
    private val analyticsRepo: AnalyticsRepository,
    private val badgeName: String,
) : () -> Unit {
    override fun invoke() {
        analyticsRepo.trackClickEvent(BadgeCollectButton.CLOSE_BUTTON, AnalyticsScreen.RT_BADGE_EARNED_SCREEN, null, CustomEventValue(badgeName))
    }
}
