/*
 * Drives the registration screen list: updateAdapter collects the remote config flow and, on each
 * emission, publishes a SubmitItems command holding a login item and then either an
 * activation-code card or a group of quick-access rows. The user state from stateManager and the
 * stored username pick which of the two follows the login item, and the same choice sets
 * backgroundColor. Subclasses supply the summary row through buildSummaryItem, which build places
 * between the id card and roadside rows.
 */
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
import app.prefs.PreferencesRepository
import com.calnoto.consumer.presentation.registration.RegistrationCommand

/**
 * Builds the registration screen list from remote config and the BrideTia user state; subclasses
 * supply the summary row.
 */
abstract class BaseRegistrationViewModel(
        val analytics: AnalyticsRepository,
        internal val registrationStatus: PoliciesRepository,
        val stateManager: RtUserStateStore,
        private val resources: ResourceProvider,
        private val remoteConfigRepository: LandingDataSource,
        internal val resourceSummaryManager: SummaryRepository,
        internal val userSession: PreferencesRepository,
        deepLinkNavigator: DeepLinkNavigator,
        val sharedState: MainViewModel,
        internal val sessionTimeoutManager: LoginRepo,
        val allowsSkip: Boolean
) : SharedStateViewModel(sharedState) {

    /**
     * Starts as white; updateAdapter sets it to atmosphericWhite when the activation card is shown
     * and back to white otherwise, so it follows the latest emission.
     */
    @JvmField val backgroundColor = ObservableInt(R.color.white)

    init {
        // deepLinkNavigator is not kept as a property; it is only used here, so any pending link
        // is cleared once, when the view model is constructed.
        deepLinkNavigator.clearPendingLink()
    }

    override val screenStatus: AnalyticsScreen? get() = AnalyticsScreen.REGISTRATION_SCREEN

    /**
     * Has the same effect as loadRegistration: the spinner is hidden.
     */
    override fun onScreenVisible() {
        setSpinnerState(Visibility.GONE)
    }

    /** The registration screen shows without the bottom bar. */
    fun loadRegistration() = setSpinnerState(Visibility.GONE)

    /** A user still logged in when the registration screen opens is logged out (forceTimeoutUser). */
    fun shouldForceTimeout(): Boolean = sessionTimeoutManager.isLoggedIn()

    /**
     * Called once per build; its result is non-null, so the summary row is always in the group.
     */
    protected abstract fun buildSummaryItem(): QuickAccessItem.RowItem

    /**
     * Rows come in the order id cards, summary, roadside, BrideTia; rows that are null are
     * dropped by listOfNotNull.
     */
    private suspend fun build(toggles: AppToggles): QuickAccessItem {
        // The roadside row is always present; its action is a reference to the invoke of a new
        // handler, created each time build runs.
        val roadside = QuickAccessItem.RowItem(title = R.string.registration_roadside_title, icon = R.drawable.all_roadside_icon, action = RoadsideButtonHandler(this@BaseRegistrationViewModel)::invoke)
        // The id card row appears only when isToggleEnabled returns true for the current toggles.
        val idCards = if (registrationStatus.isToggleEnabled(toggles)) {
            QuickAccessItem.RowItem(title = R.string.registration_id_cards_title, icon = R.drawable.all_id_card_icon, action = IdCardsButtonHandler(this@BaseRegistrationViewModel)::invoke)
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
            RtUserState.INCOMPATIBLE_DEVICE -> QuickAccessItem.RowItem(title = R.string.registration_bridetia_title, icon = R.drawable.ic_rt_logo, action = BrideTiaStateHandler(this@BaseRegistrationViewModel)::invoke)
            else -> null
        }

        // Example: with the toggle off and state UNAUTHORIZED, the list is [summary, roadside];
        // with the toggle on and state AUTHORIZED, it has all four rows.
        return QuickAccessItem(listOfNotNull(idCards, liveCharge, roadside, bridetia))
    }

    fun getRemoteConfig(): RemoteConfig? {
        // Does not suspend: it returns the first value in the flow's replay cache, or null if
        // nothing has been cached yet.
        return remoteConfigRepository.getRemoteConfig().replayCache.firstOrNull()
    }

    fun trackRegistrationClick(registrationElementId: RegistrationElement) {
        // The screen is always REGISTRATION_SCREEN, whatever element is passed.
        analytics.trackClickEvent(registrationElementId, AnalyticsScreen.REGISTRATION_SCREEN)
    }

    /**
     * collect suspends for as long as the flow emits, so the returned Job keeps running until it
     * is cancelled or the flow completes; each call starts another collector. The login text falls
     * back to the registration_continue_to_account string when no overriddenCtaText is cached.
     */
    fun updateAdapter(scope: CoroutineScope): Job = scope.launch {
            remoteConfigRepository.getRemoteConfig().collect { remoteConfigData ->
                val registrationData = listOf(
                        LoginItem(
                                action = ContinueButtonHandler(this@BaseRegistrationViewModel)::invoke,
                                loginTextOverride = getRemoteConfig()?.landingContent?.overriddenCtaText
                                        ?: resources.getString(R.string.registration_continue_to_account),
                                heading = getRemoteConfig()?.landingContent?.heading,
                                body = getRemoteConfig()?.landingContent?.body),
                        if (stateManager.getState() == RtUserState.ACCOUNT_LOCKED
                                || (stateManager.getState() == RtUserState.UNAUTHORIZED
                                        && userSession.getUsername2().isNullOrEmpty())
                        ) {
                            // Card case: state ACCOUNT_LOCKED, or UNAUTHORIZED with a null or
                            // empty username. An UNAUTHORIZED user with a stored username falls to
                            // build instead.
                            backgroundColor.set(R.color.atmosphericWhite)
                            CardState(action = ActivationCodeButtonHandler(this@BaseRegistrationViewModel)::invoke)
                        } else {
                            backgroundColor.set(R.color.white)
                            build(remoteConfigData.appToggles)
                        }
                )
                // Replaces the previous command value; the list always holds exactly two items,
                // the login item first.
                commands.value = RegistrationCommand.SubmitItems(registrationData)
            }
    }
}
