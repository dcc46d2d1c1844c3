package app.leaderboard.ui

import androidx.navigation.NavDirections
import app.bridetia.telematics.BrideTiaRepository
import app.content.DisplayCardsQuery
import app.graphql.type.AccountProgramOperatorStatus
import app.graphql.type.Action
import app.resources.ResourceProvider
import app.tracking2.DriverStatus
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import leaderboard.PerformanceAction

/*
 * The leaderboard's rows as RTLeaderboardFragment builds them: alert cards from the program's
 * display cards (LeaderboardMapper.buildItems) and one summary per driver of the program.
 */

/** The alert rows of [cards] (see LeaderboardMapper.buildItems). */
fun buildItems(
    resourceClient: ResourceProvider,
    cards: List<DisplayCardsQuery.Leaderboard2>?,
    sendMessageCallback: (Action) -> Unit
): List<UiItem.Alert> = LeaderboardMapper.buildItems(resourceClient, cards, sendMessageCallback)

/** The medals of the first nine places. */
private val medals = intArrayOf(
    R.drawable.ic_gold_medal, R.drawable.ic_silver_medal, R.drawable.ic_bronze_medal,
    R.drawable.ic_fourthplace_medal, R.drawable.ic_fifthplace_medal, R.drawable.ic_sixthplace_medal,
    R.drawable.ic_seventhplace_medal, R.drawable.ic_eighthplace_medal, R.drawable.ic_ninthplace_medal,
)

/**
 * One summary per active driver of the program, best ranking first: name, place (with its medal
 * for the first nine), the three ratings of the driver's performance; the row's button opens that
 * driver's performance details.
 */
fun buildOperatorSummary(
    resourceClient: ResourceProvider,
    rtTelematicsRepo: BrideTiaRepository,
    navigate: (NavDirections) -> Unit
): List<UiItem> {
    val operators = rtTelematicsRepo.scoreSummary?.operators.orEmpty()
        .filter { it.status == AccountProgramOperatorStatus.ACTIVE && it.id != null }
        .sortedBy { it.trendingScore?.ranking ?: Int.MAX_VALUE }
    return operators.mapNotNull { operator ->
        val id = operator.id!!
        val name = operator.firstName.orEmpty().replaceFirstChar(Char::titlecase)
        val ranking = operator.trendingScore?.ranking ?: 0
        val rankingText = resourceClient.getString(R.string.rt_leaderboard_ranking_text, ranking)
        val performance = rtTelematicsRepo.getDriveDialogState(id) ?: return@mapNotNull null
        UiItem.OperatorSummary(
            resourceClient.getString(R.string.rt_leaderboard_summary_description, name, ranking),
            UiItem.OperatorSummary.Operator(name, rankingText, medals.getOrNull(ranking - 1), rankingText),
            LeaderboardMapper.ratingBadge(resourceClient, performance.softBrakingRating),
            LeaderboardMapper.ratingBadge(resourceClient, performance.steadyAccelerationRating),
            LeaderboardMapper.ratingBadge(resourceClient, performance.daytimeDrivingRating),
            // still in the program (the summary shows its ratings and the details button)
            UiItem.OperatorSummary.Status(false),
            { navigate(PerformanceAction(id)) },
            DriverStatus.ACTIVE_DRIVER
        )
    }
}
