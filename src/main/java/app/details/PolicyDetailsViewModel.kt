package app.details

import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import analytics.ScreenName
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.appsflyer.AnalyticsEvent
import app.command.NavigateBack
import app.main.MainViewModel
import app.policies.PoliciesRepository
import app.policies.PolicyData
import app.remoteconfig.LandingDataSource
import app.resources.ResourceProvider
import app.spans.Visibility
import app.tracking2.PolicyDetailElement
import com.calnoto.consumer.data.deeplink.DeepLink
import com.calnoto.consumer.data.remoteconfig.TargetedUrls
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import kotlinx.coroutines.launch
import ui.model.Header
import ui.model.UpButton

/**
 * Policy details screen: loads one policy's details for the table, the toolbar title and the
 * coverage-customizer link from the remote config.
 */
class PolicyDetailsViewModel(
    @JvmField val policiesRepo: PoliciesRepository,
    @JvmField val analyticsRepo: AnalyticsRepository,
    @JvmField val policyNumber: String,
    @JvmField val resourceClient: ResourceProvider,
    @JvmField val remoteConfigRepo: LandingDataSource,
    @JvmField val deepLink: DeepLink?,
    mainViewModel: MainViewModel,
) : SharedStateViewModel(mainViewModel) {
    @JvmField val mutablePolicy = MutableLiveData<PolicyData?>()
    @JvmField val policy: LiveData<PolicyData?> = mutablePolicy
    @JvmField val toolbarState = ObservableField(buildToolbarState())
    @JvmField val visibilityState = ObservableField(Visibility.GONE)
    @JvmField var targetedUrls: TargetedUrls? = null

    override val screenStatus: AnalyticsScreen?
        get() = AnalyticsScreen.POLICY_DETAIL_SCREEN

    override fun onScreenVisible() {
        setSpinnerState(Visibility.VISIBLE)
    }

    /** The toolbar shows the policy's description once it is known (blank until then), with a back button. */
    fun buildToolbarState(): Header =
        Header(0, UpButton(BackLambda(this)), null, mutablePolicy.value?.getDescription().orEmpty(), 4)

    fun fetchPolicyDetails(policyId: String) {
        load { runFetchPolicyDetails(this, policyId) }
    }

    fun fetchRemoteConfigUrls() {
        viewModelScope.launch { runFetchRemoteConfigUrls(this@PolicyDetailsViewModel) }
    }

    fun trackClick(element: PolicyDetailElement) {
        analyticsRepo.trackClickEvent(element, AnalyticsScreen.POLICY_DETAIL_SCREEN)
    }

    fun trackLoadEvent(screen: ScreenName) {
        analyticsRepo.trackLoadEvent(screen)
    }

    fun trackDeepLinkEvent(event: AnalyticsEvent, screen: ScreenName) {
        analyticsRepo.trackDeepLinkEvent(event, screen)
    }
}

/** Retry of the error dialog: loads the details again. */
class LoadLambda(private val viewModel: PolicyDetailsViewModel) : () -> Unit {
    override fun invoke() = viewModel.fetchPolicyDetails(viewModel.policyNumber)
}

/** Dismiss of the error dialog: leaves the screen. */
class ReloadLambda(private val viewModel: PolicyDetailsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.commands.value = NavigateBack
    }
}

/** The toolbar's up button. */
class BackLambda(private val viewModel: PolicyDetailsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.commands.value = NavigateBack
    }
}
