/*
 * Tracks event-free ("perfect") trips to build soft-braking stats and award milestone badges.
 * syncTrips is the entry point. For GROUP_B it first runs processAllTripsForBadging, which records
 * perfect drive IDs in earnedTripIds and saves them as JSON. When the count reaches a badge
 * threshold above the stored one, it emits a NewBadgeEarned on badgeFlow and stores that
 * threshold. syncTrips then computes summary from at most ten drives, which stats returns, while
 * trips turns the stored threshold into earned or unearned display state for every badge.
 * initialize clears the in-memory and saved state once the user becomes UNAUTHORIZED.
 */
package app.bridetia.telematics

import analytics.AnalyticsRepository
import app.auth.state.RtUserState
import app.auth.state.RtUserStateStore
import app.badge.BadgeState
import app.badge.DrivingBadgeCloseCallback
import app.badge.NewBadgeCloseCallback
import app.badge.NewBadgePrimaryCallback
import app.badge.SoftBrakingBadge
import app.payload.AbTestGroup
import app.resources.ResourceProvider
import app.talvatra.SessionStorage
import app.transport.Trip
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

class RTCoachingRepoImpl(
    private val analyticsRepo: AnalyticsRepository,
    private val resourceClient: ResourceProvider,
    private val rtTelematicsRepo: BrideTiaRepository,
    private val rtUserStateRepo: RtUserStateStore,
    private val rtSharedPreferencesRepo: SessionStorage,
    private val coroutineScope: CoroutineScope,
    moshi: Moshi
) : SoftBrakingRepository {
    /**
     * Holds the latest result of syncTrips; it stays null until a sync loads details for at least
     * one drive, and goes back to null on logout.
     */
    private var summary: SoftBrakingData? = null
    /**
     * Has no replay, so a badge emitted while nothing is collecting is not delivered later.
     */
    private val badgeFlow = MutableSharedFlow<BadgeState.NewBadgeEarned>()
    /**
     * Converts earnedTripIds to and from the JSON string kept in SessionStorage.
     */
    private val tripsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java)
        )
    /**
     * Drive IDs already counted as perfect; its size is the running total that is compared against
     * badge thresholds.
     */
    private var earnedTripIds: MutableList<String>

    init {
        // An empty cached string is skipped rather than parsed, which matches the empty value
        // written on logout; a null fromJson result falls back to an empty list.
        val cachedTrips: List<String>? = rtSharedPreferencesRepo.getCachedPerfectTrips()
            .takeIf { it.isNotEmpty() }
            ?.let { tripsAdapter.fromJson(it) }
        earnedTripIds = cachedTrips?.toMutableList() ?: mutableListOf()
    }

    override suspend fun syncTrips(abTestGroup: AbTestGroup?) {
        if (abTestGroup == null || abTestGroup == AbTestGroup.CONTROL || tripsSortedByDate.isEmpty()) {
            return
        }

        // tripsSortedByDate is in ascending start time, so take(10) keeps the ten earliest drives;
        // with 14 pending drives, drives 1 to 10 are used.
        var filteredDrives: List<Trip> =
            if (tripsSortedByDate.size > 10)
                tripsSortedByDate.take(10)
            else
                tripsSortedByDate

        var totalTrips = 0
        var goodTrips = 0

        // Badging runs before the stats step and walks every pending drive, not only the ten.
        if (abTestGroup == AbTestGroup.GROUP_B) {
            processAllTripsForBadging()
        }

        // A drive whose details come back null is skipped and counts toward neither total.
        filteredDrives.forEach { trip ->
            rtTelematicsRepo.retrieveDriveDetails(trip.driveId)?.also { details ->
                totalTrips++
                if (details.events.isEmpty()) {
                    goodTrips++
                }
            }
        }

        // Leaves the previous summary in place when no details could be loaded.
        if (totalTrips == 0) {
            return
        }

        // Truncates toward zero: 7 good out of 9 gives 77.77, which is stored as 77.
        val perfectTrips = if (totalTrips > 0) (goodTrips.toFloat() / totalTrips.toFloat() * 100).toInt() else 0
        summary = SoftBrakingData(totalTrips, goodTrips, perfectTrips)
    }

    override fun observeStats() = badgeFlow.asSharedFlow()

    /**
     * Rebuilt on every read. A badge counts as earned when its numOfTrips is at most the stored
     * threshold, so a stored 5 marks every badge needing 5 or fewer trips.
     */
    override val trips: List<BadgeState.DrivingBadge> get() {
        val earnedBadges = rtSharedPreferencesRepo.getSoftBrakingBadge()
        // Falls back to an empty name when tripStats or firstName is null.
        val userName = rtTelematicsRepo.tripStats?.firstName ?: ""

        return SoftBrakingBadge.values().map {
            var badgeIcon = R.drawable.badge_gray
            var titleText: Int
            val isEarned: Boolean

            if (it.numOfTrips > earnedBadges) {
                titleText = it.unEarnedDescription
                isEarned = false
            } else {
                badgeIcon = it.icon
                titleText = it.description
                isEarned = true
            }

            val earnedText = resourceClient.getString(it.title)

            BadgeState.DrivingBadge(
                badgeLabel = it.tripsTitle,
                iconId = badgeIcon,
                badgeName = earnedText,
                isEarned = isEarned,
                infoTitle = resourceClient.getHtmlString(
                    R.string.rt_driving_badge_info_title,
                    resourceClient.getString(it.title)
                ),
                infoText = resourceClient.getString(titleText, userName),
                closeAnalyticsCallback = DrivingBadgeCloseCallback(analyticsRepo, earnedText)
            )
        }
    }

    override val stats: SoftBrakingData? get() = summary

    /**
     * Emits first and saves the threshold only after emit returns, so if the emit is cancelled the
     * badge is not stored.
     */
    private suspend fun determineIfUserEarnedBadge(trip: Trip?, badge: SoftBrakingBadge?) {
        if (trip == null || badge == null) {
            return
        }

        // Formats the date in the trip's own offset, so the earned date is the day the drive
        // started there.
        val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        dateFormat.timeZone = trip.utcOffset
        val dateEarned = dateFormat.format(trip.startDateTime)
        val userName = rtTelematicsRepo.tripStats?.firstName?.uppercase(Locale.US) ?: ""
        val badgeTitle = resourceClient.getString(badge.title)

        val badgeInfo = BadgeState.NewBadgeEarned(
            badgeIcon = badge.icon,
            dateEarnedText = resourceClient.getHtmlString(
                R.string.rt_badge_date_earned_text,
                dateEarned
            ),
            titleText = resourceClient.getHtmlString(
                R.string.rt_earned_badge_title,
                badgeTitle
            ),
            descriptionText = resourceClient.getString(badge.description, userName),
            badgeName = badgeTitle,
            primaryBtnAnalyticsCallback = NewBadgePrimaryCallback(analyticsRepo, badgeTitle),
            closeAnalyticsCallback = NewBadgeCloseCallback(analyticsRepo, badgeTitle)
        )

        badgeFlow.emit(badgeInfo)
        rtSharedPreferencesRepo.setSoftBrakingBadge(badge.numOfTrips)
    }

    /**
     * Fetched and sorted again on every access; syncTrips reads it several times.
     */
    private val tripsSortedByDate get() = rtTelematicsRepo.pendingDrives.sortedWith(TripDateComparator())

    /**
     * existingBadge rises with each match, so if one pass crosses two thresholds, only the higher
     * badge is emitted, together with the trip that reached it.
     */
    private suspend fun processAllTripsForBadging() {
        var newPerfectTrips = 0
        var maxEarnedTrips: SoftBrakingBadge? = null
        var earnedTripBadge: Trip? = null
        var existingBadge: Int = rtSharedPreferencesRepo.getSoftBrakingBadge()

        tripsSortedByDate.forEach { trip ->
            rtTelematicsRepo.retrieveDriveDetails(trip.driveId)?.also { details ->
                val perfectTrip = details.events.isEmpty()
                if (perfectTrip) {
                    // An ID already present is not added again, so syncing the same drives twice
                    // leaves the count unchanged.
                    val tripNotProcessed = !earnedTripIds.contains(trip.driveId)
                    if (tripNotProcessed) {
                        earnedTripIds.add(trip.driveId)
                    }
                    newPerfectTrips++
                    val totalEarnedTripCount: Int = earnedTripIds.size
                    val maybeBadgeEarned =
                        SoftBrakingBadge.values().firstOrNull { it.numOfTrips == totalEarnedTripCount }
                    // existingBadge holds the numOfTrips last stored, so a count equal to it is
                    // not awarded again.
                    val notAlreadyEarned = totalEarnedTripCount > existingBadge
                    if (notAlreadyEarned && maybeBadgeEarned != null) {
                        maxEarnedTrips = maybeBadgeEarned
                        earnedTripBadge = trip
                        existingBadge = totalEarnedTripCount
                    }
                }
                // Saves after every drive that has details, whether or not it was perfect.
                rtSharedPreferencesRepo.setCachedPerfectTrips(tripsAdapter.toJson(earnedTripIds))
            }
        }

        // With no new badge both arguments are null, and the call returns at once.
        determineIfUserEarnedBadge(earnedTripBadge, maxEarnedTrips)
    }

    /**
     * Each call launches another collector, and each collector lives as long as coroutineScope.
     */
    override fun initialize() {
        coroutineScope.launch {
            rtUserStateRepo.stateFlow.collect { newState ->
                if(newState == RtUserState.UNAUTHORIZED) {
                    summary = null
                    earnedTripIds = mutableListOf()
                    rtSharedPreferencesRepo.setSoftBrakingBadge(0)
                    // The empty string is what the init block treats as no cache.
                    rtSharedPreferencesRepo.setCachedPerfectTrips("")
                }
            }
        }
    }

    /**
     * Orders by start time in milliseconds, earliest first.
     */
    class TripDateComparator : Comparator<Trip> {
        override fun compare(o1: Trip, o2: Trip): Int {
            return compareValues(
                o1.startDateTime.time,
                o2.startDateTime.time,
            )
        }
    }
}
