/*
 * Implements the BrideTia repository by combining a GraphQL policy data source, a trip repository,
 * a user-state store, analytics and A/B group syncing. Most read-only properties are recomputed on
 * each access from the data source's cached account, app-experience and display-cards objects, so
 * they reflect whatever the last refresh stored. The program record chosen by client code feeds
 * the scores, dates, operators and status. The suspend refresh methods sit behind boolean
 * single-flight flags and report sync progress through a replaying shared flow. Trip lists and
 * trip actions pass through to the trip repository, and resetState starts an events listener once
 * per instance.
 */
package app.bridetia.telematics

import android.Manifest
import android.content.Context
import android.os.Build
import app.auth.state.RtUserState
import app.auth.state.RtUserStateStore
import app.content.AppExperienceQuery
import app.content.DisplayCardsQuery
import app.graphql.adapter.LibertyAccount as Account
import app.graphql.queries.ValidateBrideTiaQuery
import app.graphql.type.AccountProgramOperatorStatus
import app.graphql.type.AccountProgramStatus
import app.graphql.type.MobileUserTermsConditionsStatus
import app.payload.AbTestFeature
import app.payload.Payload
import app.resources.ResourceProvider
import kotlinx.coroutines.flow.asSharedFlow as asReadOnlyFlow
import app.transport.TransportationMode
import app.transport.Trip
import app.transport.TripDetails
import analytics.AnalyticsRepository
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.logging.LOG
import com.calnoto.bridetia.data.cmt.CMTRepository
import com.calnoto.bridetia.data.cmt.RTTripState
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import model.groups.GroupRepository
import pushnotifications.PushNotificationsRepo
import rt.graphql.PolicyDataSource

/**
 * coroutineScope hosts the jobs that resetState and onPrimaryDeviceSelected launch without waiting
 * for them. ioDispatcher moves the suspend network and trip-detail calls off the caller's thread.
 */
class RTTelematicsRepoImpl(
    private val ioDispatcher: CoroutineDispatcher,
    internal val rtGraphQlRepo: PolicyDataSource,
    internal val cmtRepository: CMTRepository,
    internal val rtUserStateRepo: RtUserStateStore,
    private val resourceClient: ResourceProvider,
    private val analyticsRepo: AnalyticsRepository,
    internal val pushNotificationsRepo: PushNotificationsRepo,
    private val abTestingRepo: GroupRepository,
    private val coroutineScope: CoroutineScope
) : BrideTiaRepository {
    /**
     * Written by setDriverId. The setter stores the value unchanged.
     */
    override var policyNumber: String? = null
        set(value) {
            field = value
        }
    /**
     * Holds the last list passed to markDrivesUploaded and is exposed unchanged through
     * driveEvents. It stays null until the first such call.
     */
    private var tripItems: List<ValidateBrideTiaQuery.InsuredList>? = null

    /**
     * Searches a freshly fetched trip list on every call and returns the first trip whose driveId
     * matches, or null if none does.
     */
    override fun getDriveById(driveId: String): Trip? {
        return tripList.find { it.driveId == driveId }
    }

    /**
     * Set by resetState and never cleared, so the events listener is launched at most once per
     * repository instance.
     */
    private var servicesStarted = false
    /**
     * Single-flight flag for syncDrives. It is reset in that method's finally block.
     */
    private var accountRetrieving = false
    /**
     * Refreshes app-experience data and, when data is present, records whether the user is a
     * BrideTia user. A call made while another is running returns at once without waiting, so the
     * caller cannot tell a skipped refresh from a finished one.
     */
    override suspend fun startDriveDetection() {
        // Guards against overlapping calls. The flag is cleared in a finally block, so it is
        // released even if retrieveAppExperience throws.
        if (appExperienceInFlight) return
        appExperienceInFlight = true
        try { withContext(ioDispatcher) {
            rtGraphQlRepo.retrieveAppExperience()
            // Only when app experience data is present is a non-BrideTia user marked NO_RT.
            // Missing data leaves the state unchanged and adds no analytics property.
            if (locationRepository != null) {
                val rt = locationRepository?.brideTiaExperienceEnabled ?: false
                if (!rt) {
                    rtUserStateRepo.setState(RtUserState.NO_RT)
                }
                // The value sent is the string "true" or "false". It is resent on every call that
                // finds app-experience data, so analytics keeps the latest value.
                mapOf("isBrideTiaUser" to rt.toString()).let { rtProps ->
                    analyticsRepo.addUserProperties(rtProps)
                }
            }
        } } finally { appExperienceInFlight = false }
    }

    /**
     * Single-flight flag for startDriveDetection.
     */
    private var appExperienceInFlight = false
    /**
     * Single-flight flag for stopDriveDetection.
     */
    private var displayCardsInFlight = false

    /**
     * Refreshes display cards, then moves the user to JUST_TERMINATED if the cards carry at least
     * one termination entry. An empty or null termination list leaves the state unchanged.
     */
    override suspend fun stopDriveDetection() {
        // Same single-flight guard as startDriveDetection. The flag is cleared even when an
        // exception is thrown.
        if (displayCardsInFlight) return
        displayCardsInFlight = true
        try { withContext(ioDispatcher) {
            rtGraphQlRepo.retrieveDisplayCards()
            sensorRepository?.termination?.firstOrNull()?.let {
                // Skipping a user who is already TERMINATED keeps a later refresh from moving them
                // back to JUST_TERMINATED.
                if (rtUserStateRepo.state != RtUserState.TERMINATED) {
                    rtUserStateRepo.setState(RtUserState.JUST_TERMINATED)
                }
            }
        } } finally { displayCardsInFlight = false }

    }

    /**
     * Dismisses the notification with this id through the data source. The trip repository is not
     * touched.
     */
    override suspend fun deleteDrive(id: Int) {
        withContext(ioDispatcher) {
            rtGraphQlRepo.dismissNotification(id)
        }
    }

    /**
     * Has no replay, so a state emitted while nobody is collecting is dropped. It is internal, so
     * other code in the module can emit into it, while observers get only a read-only view.
     */
    internal val tripStateFlow = MutableSharedFlow<RTTripState>()
    /**
     * Replays the last sync outcome to new collectors, so a screen that subscribes after
     * syncDrives has finished still sees the result.
     */
    private val stateEvents = MutableSharedFlow<Outcome>(replay = 1)
    override fun observeDriveStates(): SharedFlow<Outcome> = stateEvents

    /**
     * asReadOnlyFlow is asSharedFlow imported under another name. It wraps the flow so that
     * collectors cannot emit.
     */
    override fun observeTripStates(): SharedFlow<RTTripState> = tripStateFlow.asReadOnlyFlow()
    /**
     * Read from the cached account's policy item id, so it is null until a policy refresh has
     * stored an account.
     */
    override val userId: String?
        get() = rtGraphQlRepo.sessionStore?.policy?.libertyPolicyItem?.id

    /**
     * Syncs three A/B features. Each payload is null when its source value is missing, and those
     * nulls are passed on inside the lists. Battery optimization sends only the policy payload,
     * while coaching and trending score also send the enrollment date and jurisdiction. The policy
     * payload is built from userId, not from policyNumber.
     */
    private suspend fun getABTestingData() {
        val policyNumberData = userId?.let { Payload("policyNumber", it) }
        val enrollmentDateData = scoreSummary?.enrollmentDate?.let { Payload("enrollmentDate", it) }
        val jurisdiction = scoreRepository?.jurisdiction?.let { j -> Payload("jurisdiction", j) }
        abTestingRepo.syncGroups(
            AbTestFeature.RT_BATTERY_OPTIMIZATION,
            listOf(policyNumberData)
        )
        abTestingRepo.syncGroups(
            AbTestFeature.RT_COACHING,
            listOf(policyNumberData, enrollmentDateData, jurisdiction)
        )

        abTestingRepo.syncGroups(
            AbTestFeature.RT_TRENDING_SCORE,
            listOf(policyNumberData, enrollmentDateData, jurisdiction)
        )
    }


    /**
     * Refreshes policies and reports progress through stateEvents. It emits LoadedOutcome first.
     * If no account is cached afterwards, it emits ErrorOutcome and stops. Otherwise it syncs A/B
     * groups, emits EmptyOutcome, and then pushes analytics properties and the operator token.
     */
    override suspend fun syncDrives() {
        // An overlapping call does not wait. It emits EmptyOutcome only if an account is already
        // cached; otherwise it emits nothing and leaves the running sync to report.
        if (accountRetrieving) {
            if (scoreRepository != null) {
                stateEvents.emit(Outcome.EmptyOutcome)
            }
            return
        }
        accountRetrieving = true
        try {
        stateEvents.emit(Outcome.LoadedOutcome)
        rtGraphQlRepo.refreshPolicies()
        // After refreshPolicies, a missing account ends the sync with ErrorOutcome.
        if (scoreRepository == null) {
            stateEvents.emit(Outcome.ErrorOutcome)
            return
        }
        getABTestingData()
        stateEvents.emit(Outcome.EmptyOutcome)
        userId?.let {
            val properties = mapOf(Pair("rtPolicyNumber", it))
            analyticsRepo.addUserProperties(properties)
        }
        // The first operator's id is stored as the token only when it differs from the current
        // deviceId, which avoids a redundant write. The operatorID analytics property is sent
        // either way.
        tripStats?.id?.let { operatorId ->
            if (rtUserStateRepo.deviceId != operatorId) {
                rtUserStateRepo.setToken(operatorId)
            }
            val propertyMap = mapOf(Pair("operatorID", operatorId))
            analyticsRepo.addUserProperties(propertyMap)
        }
        } finally { accountRetrieving = false }
    }

    override val statsCardState: Account.PerformanceScoreInfo?
        get() = scoreSummary?.performanceScore
    /**
     * Recomputed on every access relative to today. The end date and the enrollment date are
     * parsed with different patterns, and LocalDate.parse throws if a string does not match its
     * pattern.
     */
    override val programDates: ProgramDates
        get() {
            val currentDate = LocalDate.now()
            val endDate = scoreSummary?.endDate?.let {
                LocalDate.parse(it, DateTimeFormatter.ofPattern("MM/dd/yy"))
            }
            val enrollmentDate = scoreSummary?.enrollmentDate?.let {
                LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            }
            // Milestones counted from the enrollment date
            val firstMilestone = if (scoreSummary?.enrollmentDate != null) enrollmentDate?.plusDays(31L) else null
            val secondMilestone = if (scoreSummary?.enrollmentDate != null) enrollmentDate?.plusDays(44L) else null
            // An end date 10 days ahead gives 10, a past end date gives a negative count, and a
            // missing end date gives 0.
            val daysRemaining = endDate?.let { ChronoUnit.DAYS.between(currentDate, it).toInt() } ?: 0
            return ProgramDates(
                currentDate,
                endDate,
                enrollmentDate,
                firstMilestone,
                secondMilestone,
                daysRemaining
            )
        }
    /**
     * These three getters read the data source's current cached objects, so their values change as
     * soon as a refresh replaces those objects.
     */
    override val scoreRepository: Account?
        get() = rtGraphQlRepo.sessionStore
    override val locationRepository: AppExperienceQuery.AppExperience?
        get() = rtGraphQlRepo.policyApi
    override val sensorRepository: DisplayCardsQuery.DisplayCards?
        get() = rtGraphQlRepo.coverageApi
    val tripList: List<Trip>
        get() = cmtRepository.getTripList()

    /**
     * Picks the first program whose client code is one of two fixed codes and ignores any other
     * programs. The result is null if none matches or no account is cached. Most program-derived
     * properties below go through this value.
     */
    override val scoreSummary: Account.Program?
        get() = scoreRepository?.programs?.firstOrNull {
            listOf(
                "104502",
                "LMRTMDEMO"
            ).contains(it.clientCode)
        }

    override fun getAccountProgram(): Account.Program? = scoreSummary

    /**
     * Operators deduplicated by id, keeping the first occurrence of each.
     */
    override val statsHistory: List<Account.Operator2>?
        get() = scoreSummary?.operators?.distinctBy { it.id }
    /**
     * Keeps only operators that are ACTIVE and whose terms are still PENDING.
     */
    override val statsCards: List<Account.Operator2>?
        get() = statsHistory?.filter {
            it.termsStatus == MobileUserTermsConditionsStatus.PENDING &&
                    it.status == AccountProgramOperatorStatus.ACTIVE
        }
    /**
     * Takes the first operator from the raw list, before deduplication. It is null when the list
     * is empty.
     */
    override val tripStats: Account.Operator2?
        get() = scoreSummary?.operators?.getOrNull(0)
    override val driveEvents: List<ValidateBrideTiaQuery.InsuredList>?
        get() = tripItems
    /**
     * Falls back to 125 when there is no app-experience data or no threshold value.
     */
    override val tripCount: Int
        get() = locationRepository?.minimumMileageThreshold ?: 125
    /**
     * True only when the first operator's total distance is positive. A missing distance counts as
     * false.
     */
    override val isDriveActive: Boolean
        get() = tripStats?.trips?.totalDistance?.let { it > 0 } ?: false

    override val isDriveDetectionEnabled: Boolean
        get() = locationRepository?.namedInsured ?: false
    /**
     * Trips that carry a user label. drives returns the complement of this list.
     */
    override val unconfirmedDrives: List<Trip>
        get() = tripList.filter { it.hasUserLabel() }
    /**
     * Counts deduplicated operators whose status is ACTIVE or COMPLETED; it does not count trips.
     * The result is 0 when there is no program.
     */
    override val unconfirmedDriveCount: Int
        get() = statsHistory?.count {
            it.status == AccountProgramOperatorStatus.ACTIVE
                    || it.status == AccountProgramOperatorStatus.COMPLETED
        } ?: 0
    override val pendingDrives: List<Trip>
        get() = tripList.filter { it.isDriverTrip() }
    /**
     * Returns unlabeled trips only while the program status is ACTIVE. Any other status, including
     * UNKNOWN__ when no program is found, gives an empty list.
     */
    override val drives: List<Trip>
        get() = if (deviceInfo == AccountProgramStatus.ACTIVE)
            tripList.filter { !it.hasUserLabel() }
        else emptyList()


    /**
     * Falls back to UNKNOWN__ when no matching program is cached.
     */
    override val deviceInfo: AccountProgramStatus
        get() = scoreSummary?.status ?: AccountProgramStatus.UNKNOWN__

    /**
     * Only asks the trip repository to pull trips. No local state is reset here.
     */
    override fun clearStatus() {
        cmtRepository.pullTrips()
    }

    /**
     * Not stored in this class; both accessors go straight to the trip repository.
     */
    override var uploadOnWiFiOnly: Boolean
        get() = cmtRepository.getUploadOnWiFiOnly()
        set(value) = cmtRepository.setUploadOnWiFiOnly(value)

    /**
     * The Bluetooth scan and connect permissions exist only from API level S, so earlier levels
     * get an empty list.
     */
    override val driveIds: List<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            emptyList()
        }
    /**
     * Background location and activity recognition are separate runtime permissions from API level
     * Q. Older levels need only fine location.
     */
    override val pendingDriveIds: List<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION,
            )
        } else {
            listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    /**
     * Returns the usage-based terms link when the policy's rating state is in
     * BrideTiaConstants.supportedStates. Otherwise it returns the basic terms link.
     */
    override val deviceToken: String
        get() {
            val usageBasedTerms =
                "https://www.insurer.example/bridetia-usage-based-programs-terms-conditions"
            val basicTerms = "https://www.insurer.example/bridetia-terms-conditions"
            val policyState = scoreRepository?.policy?.libertyPolicyItem?.ratingState
            return if (policyState in BrideTiaConstants.supportedStates)
                usageBasedTerms
            else
                basicTerms

        }

    override fun confirmDrive(driveId: String, mode: TransportationMode?) {
        cmtRepository.confirmDrive(driveId, mode)
    }

    override fun confirmDrives(drives: List<Trip>) {
        cmtRepository.confirmDrives(drives)
    }

    override fun handleGrantedPermission(context: Context?, permission: String) {
        // A null context makes the call return without forwarding anything.
        cmtRepository.handleGrantedPermission(context ?: return, permission)
    }

    /**
     * Looks up the operator by id in the raw list. An unknown id or missing data gives distance 0,
     * zero confirmed trips and EXCELLENT for every rating. The distance is rounded, so 12.5
     * becomes 13 and 12.4 becomes 12. The braking emoji feeds the softBraking fields of the
     * result.
     */
    override fun getDriveDialogState(operatorId: String): OperatorPerformance {
        val operator = scoreSummary?.operators?.find { it.id == operatorId }
        val totalDistance = operator?.trips?.totalDistance?.roundToInt() ?: 0
        val softCornerRating = operator?.trendingScore?.brakingEmoji?.toRating() ?: RatingLevel.EXCELLENT
        val softCornerText = softCornerRating.getRatingText()
        val steadyAccelerationRating = operator?.trendingScore?.accelerationEmoji?.toRating() ?: RatingLevel.EXCELLENT
        val steadyAccelerationText = steadyAccelerationRating.getRatingText()
        val daytimeDrivingRating = operator?.trendingScore?.daytimeDrivingScore?.toRating() ?: RatingLevel.EXCELLENT
        val daytimeDrivingText = daytimeDrivingRating.getRatingText()
        val numberConfirmedTrips = operator?.trips?.confirmedTripCount ?: 0
        return OperatorPerformance(
            totalDistance,
            softCornerRating,
            softCornerText,
            steadyAccelerationRating,
            steadyAccelerationText,
            daytimeDrivingRating,
            daytimeDrivingText,
            numberConfirmedTrips
        )
    }

    /**
     * Needs both a user id and a first-operator id, and returns silently if either is missing. The
     * report runs in the injected scope, so the caller neither waits for it nor sees it fail.
     */
    override fun onPrimaryDeviceSelected() {
        val id = userId ?: return
        val operatorId = tripStats?.id ?: return
        coroutineScope.launch {
            MeltaVikReporter(this@RTTelematicsRepoImpl, id, operatorId)()
        }
    }

    /**
     * Replaces the cached list as a whole. Nothing is merged or sent.
     */
    override fun markDrivesUploaded(items: List<ValidateBrideTiaQuery.InsuredList>) {
        tripItems = items
    }

    override suspend fun retrieveDriveDetails(driveId: String): TripDetails? {
        return withContext(ioDispatcher) {
            cmtRepository.retrieveDriveDetails(driveId)
        }
    }

    /**
     * True when the first operator has at least one confirmed trip.
     */
    override fun hasPendingUpload(): Boolean {
        return tripStats?.trips?.confirmedTripCount?.let { it > 0 } ?: false
    }

    /**
     * The flag is set before the launch, so a second call returns even while the listener is still
     * starting.
     */
    override fun resetState() {
        if (servicesStarted) return
        LOG.telematics.i("RTTelematics repo start services")
        servicesStarted = true
        coroutineScope.launch {
            TelematicsEventsListener(this@RTTelematicsRepoImpl)()
        }
    }

    override fun setDriverId(driverId: String) {
        this.policyNumber = driverId
    }

    enum class RatingLevel {
        FAIR,
        GOOD,
        EXCELLENT
    }

    /**
     * A member extension so that it can reach resourceClient. The when covers every RatingLevel,
     * so it needs no else branch.
     */
    private fun RatingLevel.getRatingText(): String {
        return when (this) {
            RatingLevel.FAIR -> resourceClient.getString(R.string.rt_dashboard_fair_title)
            RatingLevel.GOOD -> resourceClient.getString(R.string.rt_dashboard_good_title)
            RatingLevel.EXCELLENT -> resourceClient.getString(R.string.rt_dashboard_excellent_title)
        }
    }

    private enum class CoachingType {
        SOFT_BRAKING, STEADY_ACCELERATION
    }

    /**
     * The result of getDriveDialogState, pairing each rating with its localized text.
     */
    data class OperatorPerformance(
        val totalDistance: Int,
        val softBrakingRating: RatingLevel,
        val softBrakingRatingText: String,
        val steadyAccelerationRating: RatingLevel,
        val steadyAccelerationRatingText: String,
        val daytimeDrivingRating: RatingLevel,
        val daytimeDrivingRatingText: String,
        val numberConfirmedTrips: Int,
    )

    companion object {
        /**
         * 1 maps to FAIR and 2 to GOOD. Anything else, including null, 0 or 3, maps to EXCELLENT.
         */
        private fun Int?.toRating(): RatingLevel {
            return when (this) {
                1 -> RatingLevel.FAIR
                2 -> RatingLevel.GOOD
                else -> RatingLevel.EXCELLENT
            }
        }
    }
}
