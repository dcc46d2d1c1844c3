package app.dashboard

import androidx.databinding.ObservableInt
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.remoteconfig.AppToggles
import com.calnoto.consumer.data.remoteconfig.RemoteConfig
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import app.auth.state.RtUserState
import app.auth.state.RtUserStateStore
import app.login.LoginRepo
import app.main.MainViewModel
import app.policies.PoliciesRepository
import app.registration.list.RegistrationItem.CardState
import app.registration.list.RegistrationItem.LoginItem
import app.registration.list.RegistrationItem.QuickAccessItem
import app.remoteconfig.LandingDataSource
import app.remoteconfig.model.SummaryRepository
import app.resources.ResourceProvider
import app.spans.Visibility
import app.tracking2.RegistrationElement
import deeplink2.DeepLinkNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import preferences.PreferencesRepository

/**
 * Builds the registration screen list from remote config and the BrideTia user state; subclasses
 * supply the summary row.
 */
abstract class BaseRegistrationViewModel(
        private val analytics: AnalyticsRepository,
        private val registrationStatus: PoliciesRepository,
        private val stateManager: RtUserStateStore,
        private val resources: ResourceProvider,
        private val remoteConfigRepository: LandingDataSource,
        internal val resourceSummaryManager: SummaryRepository,
        internal val userSession: PreferencesRepository,
        deepLinkNavigator: DeepLinkNavigator,
        private val sharedState: MainViewModel,
        internal val sessionTimeoutManager: LoginRepo,
        internal val allowsSkip: Boolean
) : SharedStateViewModel(sharedState) {

    val backgroundColor = ObservableInt(R.color.white)

    init {
        // Any pending deep link is cleared as soon as the view model is created.
        deepLinkNavigator.clearPendingLink()
    }

    override fun getScreen(): AnalyticsScreen = AnalyticsScreen.REGISTRATION_SCREEN

    override fun hideProgress() {
        setProgressVisibility(Visibility.GONE)
    }

    protected abstract fun buildSummaryItem(): QuickAccessItem.RowItem

    /**
     * Rows come in the order id cards, summary, roadside, BrideTia; rows that are null are
     * dropped by listOfNotNull.
     */
    private suspend fun build(toggles: AppToggles): QuickAccessItem {
        val roadside = QuickAccessItem.RowItem(title = R.string.registration_roadside_title, icon = R.drawable.all_roadside_icon, action = RoadsideButtonHandler(this@BaseRegistrationViewModel))
        val idCards = if (registrationStatus.isToggleEnabled(toggles)) {
            QuickAccessItem.RowItem(title = R.string.registration_id_cards_title, icon = R.drawable.all_id_card_icon, action = IdCardsButtonHandler(this@BaseRegistrationViewModel))
        } else {
            null
        }
        val liveCharge = buildSummaryItem()

        // Any state not listed here, such as ACCOUNT_LOCKED or UNAUTHORIZED, gets no BrideTia
        // row.
        val bridetia = when (stateManager.getState()) {
            RtUserState.CMT_FAIL,
            RtUserState.NEEDS_EMAIL,
            RtUserState.NEEDS_TC,
            RtUserState.NEEDS_TUTORIAL,
            RtUserState.AUTHORIZED,
            RtUserState.TERMINATED,
            RtUserState.NEEDS_INCOMPATIBLE_DEVICE,
            RtUserState.INCOMPATIBLE_DEVICE -> QuickAccessItem.RowItem(title = R.string.registration_bridetia_title, icon = R.drawable.ic_rt_logo, action = BrideTiaStateHandler(this@BaseRegistrationViewModel))
            else -> null
        }

        return QuickAccessItem(listOfNotNull(idCards, liveCharge, roadside, bridetia))
    }

    internal fun getRemoteConfig(): RemoteConfig? {
        // Reads the latest cached config without suspending; this is null until the flow has
        // emitted once.
        return remoteConfigRepository.getRemoteConfig().replayCache.firstOrNull()
    }

    fun trackRegistrationClick(registrationElementId: RegistrationElement) {
        analytics.trackClickEvent(registrationElementId, AnalyticsScreen.REGISTRATION_SCREEN)
    }

    /**
     * Rebuilds the list on every remote config emission, so the list follows config changes until
     * the returned Job is cancelled.
     */
    fun updateAdapter(scope: CoroutineScope): Job = scope.launch {
            remoteConfigRepository.getRemoteConfig().collect { remoteConfigData ->
                val registrationData = listOf(
                        LoginItem(
                                action = ContinueButtonHandler(viewModel = this@BaseRegistrationViewModel),
                                loginTextOverride = getRemoteConfig()?.landingContent?.overriddenCtaText
                                        ?: resources.getString(R.string.registration_continue_to_account),
                                heading = getRemoteConfig()?.landingContent?.heading,
                                body = getRemoteConfig()?.landingContent?.body),
                        if (stateManager.getState() == RtUserState.ACCOUNT_LOCKED
                                || (stateManager.getState() == RtUserState.UNAUTHORIZED
                                        && userSession.getSession() == null)
                        ) {
                            // A locked account, or an unauthorized user with no session, sees the
                            // activation code card on a different background in place of the quick
                            // access rows.
                            backgroundColor.set(R.color.atmosphericWhite)
                            CardState(action = ActivationCodeButtonHandler(viewModel = this@BaseRegistrationViewModel))
                        } else {
                            backgroundColor.set(R.color.white)
                            build(remoteConfigData.appToggles)
                        }
                )
                // post is used so the update may be made from a background coroutine.
                expandedItems.post(RegistrationViewState.Items(registrationData))
            }
    }
}
