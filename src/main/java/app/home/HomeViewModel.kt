/*
 * Runs the home screen's card list: the item provider's flow fills homeItems, and every assignment
 * pushes an UpdateHome command through the shared commands event. Construction starts coroutines
 * for trips, remote config and resource summaries. On an initial load it also starts analytics and
 * deep-link handling, and it may then navigate to a roadblock. Scroll ranges send analytics for
 * each visible card. The paperless modal tracks the user's choice and saves it to the user
 * profile.
 */
package app.home

import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.deeplink.DeepLink
import com.calnoto.consumer.data.remoteconfig.RemoteConfig
import com.calnoto.consumer.data.remoteconfig.TargetedUrls
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import app.command.CommandLiveEvent
import app.command.NavigateWithAction
import app.command.SimpleCommand
import app.remoteconfig.LandingDataSource
import app.remoteconfig.model.SummaryRepository
import app.auth.state.RtUserState
import app.auth.state.RtUserStateStore
import app.cards.CardContent
import app.home.items.HomeItemListProvider
import app.bridetia.telematics.BrideTiaRepository
import app.spans.Visibility
import app.tracking2.HomeScreen
import app.tracking2.PaperlessModalElement
import app.userprofile.UserProfileRepository
import app.main.MainViewModel
import deeplink2.DeepLinkNavigator
import kotlin.properties.Delegates
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import ui.scroll.ScrollEventSink

class HomeViewModel(
    val analyticsRepo: AnalyticsRepository,
    val remoteConfigRepo: LandingDataSource,
    val rtUserStateRepo: RtUserStateStore,
    val rtTelematicsRepo: BrideTiaRepository,
    val userProfileRepo: UserProfileRepository,
    private val homeItemProvider: HomeItemListProvider,
    val resourcesSummaryRepo: SummaryRepository,
    deepLink: DeepLink?,
    isInitialLoad: Boolean,
    isRoadblockAllowed: Boolean,
    forceRoadblock: Boolean,
    deepLinkEnabler: DeepLinkNavigator,
    mainViewModel: MainViewModel
) : SharedStateViewModel(mainViewModel), ScrollEventSink {
    var targetedUrls: TargetedUrls? = null

    /**
     * The observer fires on every assignment, even when the same list is reassigned, so each
     * reload or dismissal emits a fresh UpdateHome.
     */
    var homeItems: List<CardContent> by Delegates.observable(emptyList()) { _, _, newItems ->
        commands.value = UpdateHome(newItems)
    }

    var visibility: Visibility = Visibility.VISIBLE

    init {
        // The user state is read once here, so later state changes do not affect the roadblock
        // decision below.
        val showRtTile = rtUserStateRepo.state == RtUserState.AUTHORIZED

        // The lambda is passed as onError, so the paperless modal is considered only if the item
        // flow fails. It also needs the profile's current value to request the modal.
        if (isInitialLoad) {
            updateHomeListItems(
                maintenanceInfoHidden = true,
                withAuthRoadblock = true,
                withShimmer = true
            ) {
                if (userProfileRepo.observeUserProfile().value?.showPaperlessModal == true) {
                    showPaperlessOptionModal()
                }
            }

            viewModelScope.launch { AnalyticsUpdater(this@HomeViewModel).update() }
            deepLinkEnabler.processPendingLink()
            deepLink?.let {
                // Continues the deep-link flow only when the screen was opened with a link.
                viewModelScope.launch { ContinueDeepLinkFlow(this@HomeViewModel, it).run() }
            }
        }

        viewModelScope.launch { RtTripsListener(this@HomeViewModel).listen() }

        // Collected in viewModelScope, so the subscription ends when the view model is cleared.
        remoteConfigRepo.getRemoteConfig()
            .onEach(RemoteConfigSubscriptionContinuation(this@HomeViewModel, null) as suspend (RemoteConfig) -> Unit)
            .launchIn(viewModelScope)

        viewModelScope.launch { ResourceSummaryReload(this@HomeViewModel).subscribe() }

        // Runs when roadblocks are disallowed or forced. For example, allowed=true and force=false
        // skips it entirely.
        if (!isRoadblockAllowed || forceRoadblock) {
            when {
                // An incompatible device takes precedence; the RT tile route needs an authorized
                // user plus either an initial load or a forced roadblock.
                rtUserStateRepo.state == RtUserState.NEEDS_INCOMPATIBLE_DEVICE ->
                    commands.value = NavigateWithAction(
                            ActionOnlyNavDirections(R.id.brideTiaMeltaVikRoadblockAction)
                        )
                showRtTile && (isInitialLoad || forceRoadblock) ->
                    commands.value = NavigateWithAction(MoveToRTFromCoreApp(isInitialLoad))
            }
        }
    }

    private suspend fun showPaperlessOptionModal() {
        // Waits one second before tracking the load event and showing the modal.
        delay(1000)
        analyticsRepo.trackLoadEvent(AnalyticsScreen.PAPERLESS_OPTION_MODAL_SCREEN)
        commands.value = ShowPaperlessModal.INSTANCE
    }

    override fun reportScroll(range: IntRange) {
        // Negative starts and reversed ranges such as 3..2 send nothing.
        if (range.first >= 0 && range.first <= range.last)
            range.forEach {
                // Cards with viewType 16 report under HOME_SCREEN and all others under CAROUSEL.
                // Cards without a heapEventValue send no event.
                val homeScreen = if (homeItems.get(it).viewType == 16) HomeScreen.HOME_SCREEN else HomeScreen.CAROUSEL
                homeItems.get(it).heapEventValue?.run {
                    analyticsRepo.trackCustomEvent(homeScreen, this)
                }
            }
    }

    override val screenStatus: AnalyticsScreen
        get() = AnalyticsScreen.HOME_SCREEN
    override fun getSpinnerState(): Visibility = visibility

    override fun onScreenVisible() {
        setSpinnerState(Visibility.VISIBLE)
        // Reloads with every flag false and no error callback.
        updateHomeListItems()
    }

    fun updateHomeListItems(
        maintenanceInfoHidden: Boolean = false,
        withAuthRoadblock: Boolean = false,
        withShimmer: Boolean = false,
        onError: (suspend () -> Unit)? = null
    ) {
        loadNoSpinner {
            homeItemProvider.getHomeItems(
                withShimmer,
                withAuthRoadblock,
                maintenanceInfoHidden,
                {
                    // Dismissal callback: drops notification cards whose bodyText matches the
                    // dismissed body, and the reassignment emits UpdateHome.
                    homeItems = homeItems.filterNot { item ->
                        item is CardContent.NotificationCard && item.bodyText == it.body
                    }
                },
                commands as CommandLiveEvent<SimpleCommand>
            ).catch {
                // On failure homeItems keeps its previous list, and only the optional onError
                // runs.
                onError?.invoke()
            }.collect { homeItemList ->
                homeItems = homeItemList
            }
        }
    }

    fun updatePaperless(isAccepted: Boolean) {
        // Tracks enroll for true and mail documents for false, then saves the choice
        // asynchronously.
        analyticsRepo.trackClickEvent(
            when(isAccepted) {
                true -> PaperlessModalElement.HOME_PAPERLESS_MODAL_ENROLL_PAPERLESS
                else ->  PaperlessModalElement.HOME_PAPERLESS_MODAL_CONTINUE_TO_MAIL_DOCUMENTS
            }, screen = AnalyticsScreen.PAPERLESS_OPTION_MODAL_SCREEN)

        viewModelScope.launch {
            userProfileRepo.setSyncEnabled(isAccepted)
        }
    }
}
