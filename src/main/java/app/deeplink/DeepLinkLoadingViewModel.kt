/*
 * Handles an incoming deep link on a loading screen: at construction it picks a destination by
 * link kind and sets the shared `commands` value to a navigation command. ID card links may first
 * wait on the policies repository's update status flow, then require the Authenticated state and
 * pick a detail or list destination from the loaded ID cards. Billing and claim links collect
 * remote config and open the matching targeted URL in a web view. Policy list links navigate at
 * once, and any other link kind goes to the error screen. The header's title and up button are
 * built at the end of init.
 */
package app.deeplink

import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.main.MainViewModel
import app.policies.PoliciesRepository
import app.policies.UpdateStatus
import app.remoteconfig.LandingDataSource
import app.command.NavigateBack
import app.command.NavigateWithAction
import app.spans.Visibility
import app.tracking2.DeepLinkLoadElement
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.deeplink.DeepLink
import com.calnoto.consumer.data.logging.LOG
import com.calnoto.consumer.data.policyinformation.PoliciesData
import com.calnoto.consumer.data.remoteconfig.TargetedUrls
import com.calnoto.consumer.presentation.activity.deeplink.DeepLinkErrorType
import com.calnoto.consumer.presentation.idcard.common.IdCardDetailDisplayStyle
import com.calnoto.consumer.presentation.idcard.newyork.NyIdCardDetailDisplayStyle
import com.calnoto.consumer.presentation.idcardlist.IdCardListDisplayStyle
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import deeplink2.AuthState
import deeplink2.DeepLinkNavigator
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import ui.model.Header
import ui.model.UpButton
import app.device.DeviceStateClient

class DeepLinkLoadingViewModel(
    val analyticsRepo: AnalyticsRepository,
    private val deepLink: DeepLink,
    private val policiesRepo: PoliciesRepository,
    private val deviceStateClient: DeviceStateClient,
    private val deepLinkEnabler: DeepLinkNavigator,
    mainViewModel: MainViewModel,
    private val remoteConfigRepo: LandingDataSource
) : SharedStateViewModel(mainViewModel) {

    /**
     * Passed with the back-button click event when the header's up button is tapped.
     */
    override val screenStatus: AnalyticsScreen
        get() = AnalyticsScreen.DEEP_LINK_LOAD_SCREEN

    /**
     * Assigned once at the end of init; its title resource is chosen by the same link kind that
     * picks the navigation branch.
     */
    val screenState: Header

    override fun onScreenVisible() {
        // Hides the shared spinner each time the screen becomes visible, whatever the loading work
        // is still doing.
        setSpinnerState(Visibility.GONE)
    }

    init {
        // Branches that launch coroutines return at once, so the header below is built before they
        // emit navigation; the PolicyList branch sets commands synchronously during init.
        when (deepLink) {
            is DeepLink.IdCard -> {
                // When policies are already loaded, no refresh or status collection happens and
                // the ID card screen logic runs directly.
                if (policiesRepo.getPolicyCount() == 0) {
                    viewModelScope.launch {
                        // Only the first emitted status is read; a refresh is started only if that
                        // status exists and is not UPDATING, so an update already in progress is
                        // not started twice.
                        val currentState = policiesRepo.updateStatusFlow.firstOrNull()
                        if (currentState != null) {
                            if (currentState != UpdateStatus.UPDATING) {
                                policiesRepo.refreshPolicies()
                            }
                        }
                        // This collection runs for the life of viewModelScope, so every later
                        // NOT_UPDATED or UPDATE_SUCCESSFUL emission triggers its action again.
                        policiesRepo.updateStatusFlow.collect { status ->
                            when (status) {
                                // NOT_UPDATED routes to the error screen, whose error type is
                                // chosen by the connectivity check at that moment.
                                UpdateStatus.NOT_UPDATED -> emitDeepLinkError()
                                UpdateStatus.UPDATING -> LOG.app.v("Updating policies")
                                // Proceeds only on success; other statuses besides UPDATING fall
                                // through to the empty branch.
                                UpdateStatus.UPDATE_SUCCESSFUL -> proceedToIdCardScreen()
                                else -> {}
                            }
                        }
                    }
                } else {
                    proceedToIdCardScreen()
                }
            }
            // Inside the collection the link kind is checked again, so for this branch only the
            // billing overview URL is used; a null URL leads to no navigation.
            DeepLink.BillingOverview -> {
                // billing overview
                viewModelScope.launch {
                    remoteConfigRepo.getRemoteConfig().collect {
                        if (deepLink == DeepLink.BillingOverview) {
                            it.targetedAppUrls.billingOverviewURL?.let { websiteInfo ->
                                loadTargetedUrls(websiteInfo)
                            }
                        } else if (deepLink == DeepLink.FileClaim) {
                            it.targetedAppUrls.fileClaimURL?.let { websiteInfo ->
                                loadTargetedUrls(websiteInfo)
                            }
                        } else if (deepLink == DeepLink.ManageClaim) {
                            it.targetedAppUrls.manageMyClaimURL?.let { websiteInfo ->
                                loadTargetedUrls(websiteInfo)
                            }
                        } else {
                            emitDeepLinkError()
                        }
                    }
                }
            }
            // Same remote config collection as the billing branch; here the manage-claim URL is
            // used, and a null URL leads to no navigation.
            DeepLink.ManageClaim -> {
                // manage my claim
                viewModelScope.launch {
                    remoteConfigRepo.getRemoteConfig().collect {
                        if (deepLink == DeepLink.BillingOverview) {
                            it.targetedAppUrls.billingOverviewURL?.let { websiteInfo ->
                                loadTargetedUrls(websiteInfo)
                            }
                        } else if (deepLink == DeepLink.FileClaim) {
                            it.targetedAppUrls.fileClaimURL?.let { websiteInfo ->
                                loadTargetedUrls(websiteInfo)
                            }
                        } else if (deepLink == DeepLink.ManageClaim) {
                            it.targetedAppUrls.manageMyClaimURL?.let { websiteInfo ->
                                loadTargetedUrls(websiteInfo)
                            }
                        } else {
                            emitDeepLinkError()
                        }
                    }
                }
            }
            // Same remote config collection again; here the file-claim URL is used, and a null URL
            // leads to no navigation.
            DeepLink.FileClaim -> {
                // file a claim
                viewModelScope.launch {
                    remoteConfigRepo.getRemoteConfig().collect {
                        if (deepLink == DeepLink.BillingOverview) {
                            it.targetedAppUrls.billingOverviewURL?.let { websiteInfo ->
                                loadTargetedUrls(websiteInfo)
                            }
                        } else if (deepLink == DeepLink.FileClaim) {
                            it.targetedAppUrls.fileClaimURL?.let { websiteInfo ->
                                loadTargetedUrls(websiteInfo)
                            }
                        } else if (deepLink == DeepLink.ManageClaim) {
                            it.targetedAppUrls.manageMyClaimURL?.let { websiteInfo ->
                                loadTargetedUrls(websiteInfo)
                            }
                        } else {
                            emitDeepLinkError()
                        }
                    }
                }
            }
            DeepLink.PolicyList -> {
                // Navigates from inside init with no data loading, before screenState is assigned.
                commands.value = NavigateWithAction(PolicyListAction(deepLink))
            }
            else -> emitDeepLinkError()
        }

        // screen state
        val titleText = when (deepLink) {
            is DeepLink.IdCard -> {
                // Each title resource matches a link kind handled above; unhandled kinds get
                // R.string.all_blank.
                R.string.id_card_detail_title
            }
            is DeepLink.BillingOverview -> {
                R.string.billing_billing_overview
            }
            is DeepLink.ManageClaim -> {
                R.string.claims_manage_my_claim
            }
            is DeepLink.FileClaim -> {
                R.string.claims_file_a_claim
            }
            is DeepLink.PolicyList -> {
                R.string.all_policy_title
            }
            else -> R.string.all_blank
        }
        // Title, up button, two null arguments and the numeric argument are passed positionally to
        // Header.
        screenState = Header(
            titleText,
            UpButton {
                // The click is tracked before the back navigation command is set.
                analyticsRepo.trackClickEvent(DeepLinkLoadElement.BACK_BUTTON, screenStatus)
                commands.value = NavigateBack
            }, null, null, 12
        )
    }

    /**
     * Navigates to the deep link error screen; the error type depends on whether the device
     * is connected.
     */
    private fun emitDeepLinkError() {
        // Connectivity is read at the moment the error is emitted, so the same failure maps to
        // SERVICE_FAILURE when online and INTERNET_CONNECTION when offline.
        val deepLinkError = if (deviceStateClient.hasInternetConnection()) {
            DeepLinkErrorType.SERVICE_FAILURE
        } else {
            DeepLinkErrorType.INTERNET_CONNECTION
        }
        commands.value = (
            NavigateWithAction(
                ToDeepLinkErrorAction(
                    deepLink,
                    deepLinkError
                )
            )
        )
    }

    /**
     * Each call launches a new coroutine that builds a NavigateToWebviewAction for this view model
     * and the given URLs and invokes it with that coroutine's scope.
     */
    private fun loadTargetedUrls(websiteInfo: TargetedUrls) {
        viewModelScope.launch {
            NavigateToWebviewAction(this@DeepLinkLoadingViewModel, websiteInfo, null).invoke(this, null)
        }
    }

    /**
     * Decision order: zero policies gives the UNABLE_TO_DISPLAY error; exactly one policy with a
     * known card id and type gives a detail screen; anything else gives the ID card list.
     */
    suspend fun getAuthenticatedNavDirections(): NavDirections {
        val idCardList = policiesRepo.getIdCards()
        // Only the first card is inspected; a null or empty list leaves id and type null, which
        // rules out the detail branch.
        val singlePolicy = idCardList?.firstOrNull()
        val singlePolicyId = singlePolicy?.uniqueId
        val singlePolicyType = singlePolicy?.cardType
        return when {
            policiesRepo.getPolicyCount() == 0 ->
                ToDeepLinkErrorAction(deepLink, DeepLinkErrorType.UNABLE_TO_DISPLAY)
            // Example: one policy but getIdCards returns null means singlePolicyId is null, so the
            // list destination is chosen instead of a detail screen.
            policiesRepo.getPolicyCount() == 1 && singlePolicyId != null && singlePolicyType != null ->
                if (singlePolicyType == PoliciesData.Policy.IdCard.Type.NY) {
                    NyIdCardDetailAction(
                        NyIdCardDetailDisplayStyle.DeepLink,
                        singlePolicyId,
                        deepLink
                    )
                } else {
                    IdCardDetailAction(
                        IdCardDetailDisplayStyle.DeepLink,
                        singlePolicyId,
                        deepLink
                    )
                }
            else -> IdCardListAction(IdCardListDisplayStyle.DeepLink, deepLink)
        }
    }

    /**
     * Runs from init or the status collection; both checks throw IllegalStateException when
     * violated.
     */
    private fun proceedToIdCardScreen() {
        // Guards against being called for billing, claim or policy list links.
        check(deepLink is DeepLink.IdCard) {
            "Fetched data for a ${deepLink::class.simpleName} deep link. This should only be done for sub-classes of ${DeepLink.IdCard::class.simpleName}."
        }
        viewModelScope.launch {
            // Reads the current auth state value once and does not wait for it to change.
            deepLinkEnabler.authState().value.let {
                check(it == AuthState.Authenticated) {
                    "Loading screen should not be displayed while in the ${it::class.simpleName} state."
                }
                // The suspend lookup of directions runs inside the launched coroutine before
                // commands is set.
                commands.value = NavigateWithAction(getAuthenticatedNavDirections())
            }
        }
    }
}
