/*
 * Models the leaderboard list's rows as a sealed hierarchy: either an operator summary with three
 * performance ratings and a completion status, or an alert. Each row carries an optional tracking
 * value for selection and holds its click handlers as lambdas.
 */
package app.leaderboard.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.tracking2.ValueGroup

/**
 * kind is 1 for OperatorSummary and 2 for Alert, so code can tell the row types apart by number.
 */
sealed class UiItem(val kind: Int) {

    abstract val onSelectedHeapEventValue: ValueGroup?

    data class OperatorSummary(
        val summaryContentDescription: String,
        val operator: Operator,
        val softBrakingRating: PerformanceRatingItem,
        val accelerationRating: PerformanceRatingItem,
        val daytimeDrivingRating: PerformanceRatingItem,
        val status: Status,
        val performanceDetailsOnClick: () -> Unit,
        override val onSelectedHeapEventValue: ValueGroup?
    ) : UiItem(1) {

        data class Operator(
            val name: String,
            val rankingText: String,
            val iconId: Int?,
            val iconContentDescription: String
        )

        data class PerformanceRatingItem(
            @StringRes val textId: Int,
            @DrawableRes val iconId: Int,
            val iconContentDescription: String
        )

        // The title and text resources default to null, so a status can be only a completion flag.
        data class Status(
            val isCompleted: Boolean,
            @StringRes val titleId: Int? = null,
            @StringRes val textId: Int? = null
        )
    }

    data class Alert(
        val category: AlertLevel,
        val name: String?,
        val title: String,
        val description: String?,
        val showButton: Boolean,
        val buttonText: String,
        override val onSelectedHeapEventValue: ValueGroup?,
        val onButtonPressed: (() -> Unit)?
    ) : UiItem(2)
}
