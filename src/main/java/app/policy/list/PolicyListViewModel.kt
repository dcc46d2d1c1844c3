/*
 * Runs the policy list screen. It builds one row per cached policy, sets the visibility fields the
 * view binds to, and posts navigation, list and dialog commands through the shared `commands`
 * value. The init block starts three collectors. The first rebuilds the rows on each remote-config
 * emission, the second caches targeted URLs from that config, and the third ends a pull-to-refresh
 * when the repository reports a status. A refresh only counts once onRefreshTriggered has set
 * `refreshing` to true; onPoliciesUpdate ignores statuses while it is false. Each row gets an
 * inner listener, so its clicks post to the same `commands`.
 */
package app.policy.list

import app.main.MainViewModel
import app.policies.PoliciesRepository
import app.remoteconfig.LandingDataSource
import app.remoteconfig.collectRemoteConfig
import app.resources.ResourceProvider
import app.spans.Visibility
import app.command.NavigateWithAction
import app.tracking2.PolicyListElement
import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import analytics.PageScreen
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.command.NavigateTargetedAppUrl
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.deeplink.DeepLink
import com.calnoto.consumer.data.policyinformation.PoliciesData
import com.calnoto.consumer.data.remoteconfig.TargetedUrls
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import com.calnoto.type.PolicyLineOfBusiness
import com.calnoto.type.PolicyType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settingsbutton.SettingsButtonFactory
import app.policies.UpdateStatus

class PolicyListViewModel(
    private val remoteConfigRepo: LandingDataSource,
    val policiesRepo: PoliciesRepository,
    private val ioDispatcher: CoroutineDispatcher,
    val analyticsRepo: AnalyticsRepository,
    val resourceClient: ResourceProvider,
    val deepLink: DeepLink?,
    sharedHeaderBuilder: SettingsButtonFactory,
    mainViewModel: MainViewModel
) : SharedStateViewModel(mainViewModel) {

    /**
     * Taken from the config's addAnExistingPolicyURL and stays null until the config first emits.
     */
    @JvmField var quoteUrls: TargetedUrls? = null
    /**
     * Taken from quoteANewPolicyURL. While it is null and the native-agent flag is off, a quote
     * click is only tracked.
     */
    private var nativeAgentUrls: TargetedUrls? = null
    /**
     * generatePolicyListItems reads this when it builds the list, so whatever value it holds then
     * decides nativeAgentVisibility.
     */
    @JvmField var autoPolicyUrls: TargetedUrls? = null
    var policiesNotUpdated = false
    var visibility: Visibility = Visibility.VISIBLE
    @JvmField val searchText = ObservableField<CharSequence>("")
    @JvmField val progressVisibility = ObservableField(Visibility.GONE)
    @JvmField val policyListVisibility = ObservableField(Visibility.GONE)
    @JvmField val nativeAgentVisibility = ObservableField(Visibility.GONE)
    @JvmField val emptyStateVisible = ObservableField(false)
    @JvmField val headerVisibility = ObservableField(Visibility.GONE)
    /**
     * True from onRefreshTriggered until onPoliciesUpdate handles a status other than UPDATING.
     */
    val refreshing = MutableStateFlow(false)
    val screen = AnalyticsScreen.POLICY_LIST_SCREEN
    override val screenStatus: AnalyticsScreen? get() = screen
    val refreshingFlow: StateFlow<Boolean> = refreshing
    var policyList: List<PolicyListItem> = listOf()
    /**
     * Holds the last ID-card toggle seen while building the list, so a refresh rebuilds the rows
     * with the same toggle.
     */
    private var idCardsEnabled = false
    @JvmField val sharedHeader =
        sharedHeaderBuilder.createButton(
            R.string.all_policy_title,
            commands,
            screen
        )

    init {
        viewModelScope.launch {
            // The helper launches its own child coroutine in this scope and returns without
            // waiting for it.
            generatePolicyListItems(this)
        }
        viewModelScope.launch {
            remoteConfigRepo.getRemoteConfig().collect {
                quoteUrls = it.targetedAppUrls.addAnExistingPolicyURL
                nativeAgentUrls = it.targetedAppUrls.quoteANewPolicyURL
                autoPolicyUrls = it.targetedAppUrls.coverageCustomizerURL
            }
        }
        // A pull-to-refresh ends with the repository's next status: the list is rebuilt from the
        // refreshed cache, or the refresh error dialog is shown.
        viewModelScope.launch {
            policiesRepo.updateStatusFlow.collect { onPoliciesUpdate(it) }
        }
    }

    private suspend fun onPoliciesUpdate(status: UpdateStatus) {
        // Skips in-progress statuses and any status that arrives when no pull-to-refresh is
        // pending.
        if (status == UpdateStatus.UPDATING || !refreshing.value) return
        // Cleared before the rows are rebuilt, so a later status in the same refresh is ignored by
        // the guard above.
        refreshing.emit(false)
        if (status == UpdateStatus.UPDATE_SUCCESSFUL) {
            policyList = withContext(ioDispatcher) { policiesRepo.getPolicies().filterPolicies(idCardsEnabled) }
            commands.value = PolicyListUpdate(policyList)
            emptyStateVisible.set(policyList.isEmpty())
        } else {
            commands.value = PoliciesRefreshError(
                resourceClient.getString(R.string.policy_list_refresh_error_title),
                resourceClient.getString(R.string.policy_list_refresh_error_message),
                resourceClient.getString(R.string.all_button_ok)
            )
        }
    }

    private fun generatePolicyListItems(scope: CoroutineScope) =
        scope.launch {
            // Each config emission re-reads the cache and replaces the whole list.
            remoteConfigRepo.getRemoteConfig().collect {
                val includeUnavailable = it.appToggles.isIdCardEnabled
                idCardsEnabled = includeUnavailable
                this@PolicyListViewModel.policyList = withContext(ioDispatcher) {
                    policiesRepo.getPolicies().filterPolicies(includeUnavailable)
                }

                val urls = autoPolicyUrls
                val hasAutoPolicy = this@PolicyListViewModel.policyList.any { it.policy.policyType == PolicyType.AUTO }
                // True only when autoPolicyUrls is non-null and at least one policy is AUTO. For
                // example, with URLs loaded and one AUTO policy it is true, so fromBoolean
                // receives false.
                val hasUrlsAndHasNative = !(urls == null || !hasAutoPolicy)
                nativeAgentVisibility.set(Visibility.fromBoolean(hasUrlsAndHasNative.not()))
                commands.value = PolicyListUpdate(policyList)
                emptyStateVisible.set(policyList.isEmpty())
                // Hidden once a list, even an empty one, has been posted.
                progressVisibility.set(Visibility.GONE)
            }
        }

    fun onQuoteNewPolicyClicked() {
        // A resource flag chooses between the in-app agent destination and the external quote URL.
        val useNativeAgent =
            resourceClient.getBoolean2(R.bool.nav_quote_policy_to_native_agent)
        trackClick(PolicyListElement.QUOTE_A_NEW_POLICY_BUTTON)
        if (useNativeAgent) {
            commands.value = NavigateWithAction(ActionOnlyNavDirections(R.id.agentAction))
        } else {
            val url = nativeAgentUrls
            if (url != null) {
                // Tracking runs in its own coroutine, so it does not hold up the navigation
                // command below.
                trackLaunchExternalBrowser(url)
                commands.value = NavigateTargetedAppUrl(url)
            }
        }
    }

    fun trackLaunchExternalBrowser(targetedUrls: TargetedUrls) =
        viewModelScope.launch {
            remoteConfigRepo.collectRemoteConfig {
                // Logs the clicked URL's pattern together with the config's full set of targeted
                // URLs.
                analyticsRepo.trackUrlLoadEvent(
                    targetedUrls.pattern,
                    it.targetedAppUrls
                )
            }
        }

    override fun onScreenVisible() {
        setSpinnerState(Visibility.VISIBLE)
    }

    /** One row per cached policy; the ID-cards button shows when the toggle is on and the policy has cards. */
    private fun List<PoliciesData.Policy>?.filterPolicies(idCardsEnabled: Boolean): List<PolicyListItem> =
        orEmpty().map { policy ->
            val number = policy.policyNumber.orEmpty()
            // A null policy number becomes an empty string, both in the row and in the formatted
            // subtitle.
            PolicyListItem(
                policy.displayName.orEmpty(), number, resourceClient.getString(R.string.policy_list_policy_number, number),
                idCardsEnabled && policy.idCards.isNotEmpty(), PolicyItemListener(policy), policy, resourceClient,
            )
        }

    fun trackClick(element: PolicyListElement) =
        analyticsRepo.trackClickEvent(element, screen)

    /**
     * Each row gets one listener bound to its policy. The class is inner so its callbacks can
     * reach commands, deepLink and the analytics repository.
     */
    inner class PolicyItemListener(private val policy: PoliciesData.Policy) :

        PoliciesActions {

        override fun onRefresh() {
            // AUTO and HOME policies open the native details screen with the policy number and the
            // deep link. Other lines of business open the overview URL. If the needed number or
            // URL is null, nothing happens.
            when (policy.policyLineOfBusiness) {
                PolicyLineOfBusiness.AUTO, PolicyLineOfBusiness.HOME -> {
                    policy.policyNumber?.let {
                        commands.value = NavigateWithAction(PolicyDetailsAction(it, deepLink))
                    }
                }
                else -> {
                    policy.policyOverviewURL?.let {
                        analyticsRepo.trackLoadEvent(PageScreen.POLICY_OVERVIEW)
                        commands.value = NavigateTargetedAppUrl(it)
                    }
                }
            }
        }

        override fun onDismiss() {
            // Passes the policy's ID cards to the ID-card screen. The list only shows this button
            // when the toggle is on and the list is not empty.
            val idCards = policy.idCards
            trackClick(PolicyListElement.ID_CARDS_BUTTON)
            viewModelScope.launch {
                commands.value = ShowIdCards(idCards)
            }
        }
    }
}
