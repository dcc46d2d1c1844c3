package realtime

import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import app.bridetia.telematics.RTTelematicsRepoImpl
import app.bridetia.telematics.BrideTiaRepository
import app.command.NavigateBack
import app.main.MainViewModel
import app.resources.ResourceProvider
import app.spans.Visibility
import app.tracking2.PerformanceEvent
import app.tracking2.PerformanceScreen
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import model.groups.GroupRepository
import ui.model.Header
import ui.model.UpButton
import ui.scroll.ScrollEventSink

/**
 * One driver's performance details (RTPerformanceFragment; the code also names it
 * performance.RTPerformanceViewModel and app.realtime.RealTimeDrivingViewModel), built by
 * app/viewmodels/ArgumentViewModelFactory with the driver's operator id. Not yet: the coaching
 * texts per rating (RTTelematicsRepoImpl.CoachingType is private to the repository).
 */
class RealTimeDrivingViewModel(
    @JvmField val analytics: AnalyticsRepository,
    @JvmField val rtTelematicsRepo: BrideTiaRepository,
    @JvmField val abTestingRepo: GroupRepository,
    @JvmField val resources: ResourceProvider,
    @JvmField val driverId: String,
    mainViewModel: MainViewModel,
) : SharedStateViewModel(mainViewModel), ScrollEventSink {
    private var detailTracked = false

    /** Toolbar: "<first name>'s performance" for the driver, with a back button. */
    @JvmField
    val header = Header(
        0,
        UpButton { commands.value = NavigateBack },
        null,
        rtTelematicsRepo.scoreSummary?.operators?.firstOrNull { it.id == driverId }?.firstName
            ?.let { resources.getString(R.string.rt_performance_details_title_text, it.replaceFirstChar(Char::titlecase)) },
        4,
    )

    /** The driver's figures (trips, miles, days left, the three ratings) from the telematics repository. */
    fun getOperatorPerformance() = rtTelematicsRepo.getDriveDialogState(driverId)

    override val screenStatus: AnalyticsScreen?
        get() = AnalyticsScreen.RT_PERFORMANCE_DETAILS_SCREEN

    override fun onScreenVisible() {
        setSpinnerState(Visibility.GONE)
    }

    /** The performance details count as seen once any part of them scrolls into view. */
    fun updateVisibleRange(range: IntRange) {
        if (!range.isEmpty() && !detailTracked) {
            detailTracked = true
            analytics.trackCustomEvent(PerformanceScreen.RT_PERFORMANCE_SCREEN, PerformanceEvent.PERFORMANCE_DETAIL)
        }
    }

    override fun reportScroll(range: IntRange) = updateVisibleRange(range)

    /** The binding's name for [analytics] (its info button tracks the popup). */
    @JvmField
    val analyticsTracker: AnalyticsRepository = analytics

    /** What the binding reads of the account (RealTimeDrivingBinding: miles card and title). */
    @JvmField
    val accountRepository = AccountFigures()

    /**
     * The account as the performance screen reads it: the drivers are the program's operators;
     * this version's program data holds no miles limit, so the limit is 0 and the miles card stays
     * hidden.
     */
    inner class AccountFigures {
        fun getMilesLimit(): Int = 0

        /** No policy account (its state) in this version's program data. */
        fun getAccount(): PolicyAccount? = null

        fun getDrivers(): List<PolicyAccount.Driver>? =
            rtTelematicsRepo.scoreSummary?.operators?.map { PolicyAccount.Driver(it.id, it.firstName) }
    }

    /**
     * The coaching line under a rating: the program's data holds no coaching texts (and the screen
     * keeps the soft braking and acceleration sections, which show it, hidden), so none.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getCoachingText(rating: RTTelematicsRepoImpl.RatingLevel, type: CoachingType): String? = null

    enum class CoachingType { SOFT_BRAKING, STEADY_ACCELERATION }
}

/** The account's policy state and its drivers, as RealTimeDrivingBinding reads them. */
class PolicyAccount(@JvmField val state: String?) {
    class Driver(@JvmField val id: String?, @JvmField val firstName: String?)
}
