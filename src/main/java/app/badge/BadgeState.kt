/*
 * Holds what a badge screen shows as one of two states, each carrying analytics callbacks; being
 * sealed, a when over it covers both without an else.
 */
package app.badge

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class BadgeState {
    /**
     * Data class equality includes the lambdas, compared by reference.
     */
    data class NewBadgeEarned(
        @DrawableRes val badgeIcon: Int,
        val badgeName: CharSequence,
        val titleText: CharSequence,
        val descriptionText: CharSequence,
        val dateEarnedText: CharSequence,
        val primaryBtnAnalyticsCallback: () -> Unit,
        val closeAnalyticsCallback: () -> Unit
    ) : BadgeState()

    data class DrivingBadge(
        @StringRes val badgeLabel: Int,
        @DrawableRes val iconId: Int,
        val badgeName: String,
        val isEarned: Boolean,
        val infoTitle: CharSequence,
        val infoText: CharSequence,
        val closeAnalyticsCallback: () -> Unit
    ) : BadgeState()
}
