package app.dashboard2

import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import app.auth.state.RtUserStateStore
import app.bridetia.telematics.ActivationRepository
import app.bridetia.telematics.BrideTiaRepository
import app.bridetia.telematics.SoftBrakingRepository
import app.main.MainViewModel
import app.permission.checks.PermissionChecker
import app.resources.ResourceProvider
import app.spans.Visibility
import com.calnoto.bridetia.presentation.dashboard.BrideTiaDisplayItem
import com.calnoto.bridetia.presentation.permissionlist.PermissionListDisplayStyle
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import model.groups.GroupRepository
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.command.Command
import app.command.NavigateWithAction
import app.dashboard.actions.DashboardItem
import app.graphql.type.AccountProgramOperatorStatus
import app.graphql.type.EstimatedSavingsTrending
import app.graphql.type.MobileUserTermsConditionsStatus
import com.calnoto.bridetia.presentation.belnoTor.BelnoTorDisplayStyle
import com.calnoto.bridetia.presentation.trips.InitialTab
import com.calnoto.consumer.presentation.shared.info.InfoContent
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import ui.model.BadgeInfo

/**
 * The RT program dashboard's view model, with the arguments app/viewmodels/
 * DashboardViewModelInitializer passes (display item and the two nav flags of
 * DashboardFragmentArgs). The dashboard list itself (buildDashboardItems, used by the
 * trip/account state collectors of this package) waits on app.dashboard.actions.DashboardItem.
 */
class DashboardViewModel(
    @JvmField val ioDispatcher: CoroutineDispatcher,
    @JvmField val analytics: AnalyticsRepository,
    @JvmField val resourceClient: ResourceProvider,
    @JvmField val rtTelematicsRepo: BrideTiaRepository,
    @JvmField val permissionChecker: PermissionChecker,
    @JvmField val displayItem: BrideTiaDisplayItem,
    @JvmField val forwardToCoreApp: Boolean,
    @JvmField val rtUserStateRepo: RtUserStateStore,
    mainViewModel: MainViewModel,
    @JvmField val abTestingRepo: GroupRepository,
    @JvmField val rtCoachingRepo: SoftBrakingRepository,
    @JvmField val rtActivationRepo: ActivationRepository,
    @JvmField val isInitialLoad: Boolean,
) : SharedStateViewModel(mainViewModel) {
    init {
        // Each finished trip syncs the coaching stats and the drives (TripStateCollector).
        viewModelScope.launch { SubscribeToTripUpdates(this@DashboardViewModel).run() }
        // Each account outcome (the last one is replayed) builds the cards or shows the error.
        viewModelScope.launch { SubscribeToRtAccountState(this@DashboardViewModel).run() }
    }

    /** The commands the screen carries out (DashboardBackPressCallback posts its navigation here). */
    @JvmField
    val stateHolder = commands

    override val screenStatus: AnalyticsScreen?
        get() = AnalyticsScreen.RT_DASHBOARD_SCREEN

    override fun onScreenVisible() {
        setSpinnerState(Visibility.VISIBLE)
        // the account outcome replayed when the view model is made sets the roadblock's navigation
        // before the screen observes its commands (the list update that follows overwrites it):
        // check again while the screen shows, unless the roadblock was presented (isEnrolled)
        belnoTorShown = rtUserStateRepo.isEnrolled()
        checkBelnoTor()
    }

    /** Opened as the first screen (initial load), the dashboard has nothing behind it to go back to. */
    fun hasBackStack(): Boolean = !isInitialLoad

    /** Pull to refresh: the program's account and trips again (the account outcome rebuilds the cards). */
    fun refresh() {
        viewModelScope.launch { rtTelematicsRepo.syncDrives() }
    }

    /** Posts the screen's error dialog (AccountStateCollector) from any thread. */
    inner class ResultCallback {
        fun post(command: Command) = commands.singleLiveEvent.postValue(command)
    }

    @JvmField
    val resultCallback = ResultCallback()

    /**
     * The dashboard's cards from what the program's account and trips hold: the header (estimated
     * savings, their trend, the trips button's badge with the count of trips to confirm, the savings
     * line's info and the scoring modal), a welcome
     * card before the first trip, the latest trip to confirm, the confirmed trips card, the soft-braking
     * summary (its perfect trips), the program's savings tips. Posted to the screen as one list.
     */
    fun buildDashboardItems() {
        val program = rtTelematicsRepo.scoreSummary
        val trend = when (program?.estimatedSavingsTrending) {
            EstimatedSavingsTrending.UP -> R.string.rt_dashboard_savings_trending_up
            EstimatedSavingsTrending.DOWN -> R.string.rt_dashboard_savings_trending_down
            else -> R.string.rt_dashboard_savings_trending_flat
        }
        val items = mutableListOf<DashboardItem>()
        items += DashboardItem.Header(
            BadgeInfo(rtTelematicsRepo.drives.size, null, 0, 4),
            resourceClient.getString(R.string.rt_dashboard_estimated_savings, program?.estimatedSavings ?: 0),
            trend,
            null,
            navigation(ActionOnlyNavDirections(R.id.brideTiaSettingsAction)),
            app.dashboard.actions.TripHeaderTabAction(analytics, ::navigate, InitialTab.UNCONFIRMED) as kotlin.jvm.functions.Function0<Unit>,
            app.dashboard.actions.YearlySavingsInfoAction(analytics, ::showInfo, InfoContent(
                R.string.rt_dashboard_header_savings_info, null, resourceClient.getString(R.string.rt_ts_info_score_matters_text_multi))) as kotlin.jvm.functions.Function0<Unit>,
            app.dashboard.actions.ScoringModalAction(::navigate) as kotlin.jvm.functions.Function0<Unit>
        )
        if (rtTelematicsRepo.tripCount == 0) {
            items += DashboardItem.Welcome
        }
        // the trips to confirm are the repository's drives (the trips without a label), newest first
        rtTelematicsRepo.drives.firstOrNull()?.let {
            items += DashboardItem.UnconfirmedTripItem(it, app.dashboard.actions.ViewUnconfirmedTripsAction(analytics, ::navigate) as kotlin.jvm.functions.Function0<Unit>)
        }
        if (rtTelematicsRepo.tripCount > rtTelematicsRepo.unconfirmedDriveCount) {
            items += DashboardItem.ConfirmedTripItem(app.dashboard.actions.ViewConfirmedTripsAction(analytics, ::navigate) as kotlin.jvm.functions.Function0<Unit>)
        }
        performanceCards(program).forEach { items += it }
        rtCoachingRepo.stats?.let {
            items += DashboardItem.SoftBrakingItem(
                true, it.percentagePerfectTrips, it.percentagePerfectTrips.toString(),
                resourceClient.getString(R.string.rt_dashboard_softbraking_subtitle, it.numberOfPerfectTrips, it.totalNumberOfTrips),
                resourceClient.getString(R.string.rt_dashboard_softbraking_body),
                app.dashboard.actions.InfoContentAction(::showInfo, InfoContent(
                    R.string.rt_dashboard_softbraking_title, null,
                    resourceClient.getHtmlString(R.string.rt_dashboard_info_soft_braking_text))) as kotlin.jvm.functions.Function0<Unit>,
                null
            )
        }
        rtTelematicsRepo.sensorRepository?.savingsTips?.forEach {
            items += DashboardItem.SavingsTip(it.title, it.body)
        }
        commands.value = UpdateDashboardListAction(items)
    }

    /**
     * The program user's performance summary (confirmed trips, miles, days left, the three ratings;
     * its learn-more opens the performance details, PerformanceAction) and the drivers' ranking
     * card (a medal per active driver, best first; it opens the leaderboard).
     */
    @Suppress("UNCHECKED_CAST")
    private fun performanceCards(program: app.graphql.adapter.LibertyAccount.Program?): List<DashboardItem> {
        val cards = mutableListOf<DashboardItem>()
        val user = rtTelematicsRepo.tripStats
        val figures = user?.id?.let { rtTelematicsRepo.getDriveDialogState(it) }
        if (user != null && figures != null) {
            cards += DashboardItem.PerformanceSummary(
                figures.numberConfirmedTrips.toString(),
                figures.totalDistance.toString(),
                (user.daysRemaining ?: 0).toString(),
                figures.softBrakingRatingText,
                figures.steadyAccelerationRatingText,
                figures.daytimeDrivingRatingText,
                figures.softBrakingRating,
                figures.steadyAccelerationRating,
                figures.daytimeDrivingRating,
                figures.numberConfirmedTrips > 0,
                app.dashboard.actions.MilesInfoAction(analytics, ::showInfo, InfoContent(
                    R.string.rt_dashboard_performance_miles, null, resourceClient.getString(R.string.rt_dashboard_info_miles_text))) as kotlin.jvm.functions.Function0<Unit>,
                app.dashboard.actions.TripsInfoAction(analytics, ::showInfo, InfoContent(
                    R.string.rt_trips_title, null, resourceClient.getString(R.string.rt_dashboard_info_trips_text))) as kotlin.jvm.functions.Function0<Unit>,
                app.dashboard.actions.DaysLeftInfoAction(analytics, ::showInfo, InfoContent(
                    R.string.rt_dashboard_performance_days_left, null, resourceClient.getString(R.string.rt_dashboard_info_days_left_text))) as kotlin.jvm.functions.Function0<Unit>,
                app.dashboard.actions.InfoContentAction(::showInfo, InfoContent(
                    R.string.rt_dashboard_daytimedriving_title, null,
                    resourceClient.getHtmlString(R.string.rt_dashboard_info_daytime_driving_text))) as kotlin.jvm.functions.Function0<Unit>,
                app.dashboard.actions.LearnMoreAction(analytics, ::navigate, user.id) as kotlin.jvm.functions.Function0<Unit>,
                null
            )
        }
        val ranked = program?.operators.orEmpty()
            .filter { it.status == AccountProgramOperatorStatus.ACTIVE }
            .sortedBy { it.trendingScore?.ranking ?: Int.MAX_VALUE }
        if (ranked.isNotEmpty()) {
            cards += DashboardItem.DriverRankingItem(
                ranked.mapIndexed { index, operator ->
                    DashboardItem.DriverRankingListItem(
                        app.dashboard.actions.BadgeKind.MEDAL,
                        index < ranked.size - 1,
                        app.dashboard.actions.MedalIcons.medalIcons.getOrElse(index) { R.drawable.ic_ninthplace_medal },
                        R.color.darkGray,
                        operator.firstName.orEmpty().replaceFirstChar(Char::titlecase),
                        null
                    )
                },
                app.dashboard.actions.ViewAllPerformanceAction(analytics, ::navigate) as kotlin.jvm.functions.Function0<Unit>
            )
        }
        return cards
    }

    @Suppress("UNCHECKED_CAST")
    private fun navigation(directions: NavDirections): kotlin.jvm.functions.Function0<Unit> =
        { commands.value = NavigateWithAction(directions) } as kotlin.jvm.functions.Function0<Unit>

    private fun navigate(directions: NavDirections) { commands.value = NavigateWithAction(directions) }

    private fun showInfo(content: InfoContent) { commands.value = app.command.ShowInfo(content) }

    /**
     * The invite-drivers roadblock: while days to register remain and a driver on the account has
     * not accepted the program's terms, the dashboard opens the invite screen once.
     */
    fun checkBelnoTor() {
        val daysLeft = rtTelematicsRepo.programDates?.daysLeftToRegister ?: 0
        val pending = rtTelematicsRepo.statsHistory.orEmpty().drop(1).any {
            it.status == AccountProgramOperatorStatus.ACTIVE && it.termsStatus == MobileUserTermsConditionsStatus.PENDING
        }
        if (daysLeft > 0 && pending && !belnoTorShown) {
            belnoTorShown = true
            commands.value = NavigateWithAction(BelnoTorScreenAction(BelnoTorDisplayStyle.SOFT_ROADBLOCK))
        }
    }

    private var belnoTorShown = false

    /** Sends the user to the permission list (soft block) while a telematics permission is missing. */
    fun checkPermissions() {
        if (!permissionChecker.areAllPermissionsGranted(rtTelematicsRepo.pendingDriveIds)) {
            commands.value = NavigateToPermissionScreenAction(PermissionListDisplayStyle.SoftBlockingScreen)
        }
    }
}
