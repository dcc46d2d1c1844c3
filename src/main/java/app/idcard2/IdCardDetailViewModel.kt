/*
 * Holds the state of the detail screen for one ID card and exposes it as observable fields and
 * LiveData for binding. generateIdCardDetails collects remote config and, on each emission, looks
 * for the policies repository's card whose uniqueId matches this screen's. If it finds one, it
 * publishes the detail state, a fresh timestamp, a disclaimer and an email item. If not, it logs
 * and emits NavigateBack. The click handlers in this package read its repositories, idCard and
 * commands directly.
 */
package app.idcard2

import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.command.NavigateBack
import app.idcard.DisclaimerProvider
import app.main.MainViewModel
import app.policies.PoliciesRepository
import app.remoteconfig.LandingDataSource
import app.remoteconfig.collectRemoteConfig
import app.resources.ResourceProvider
import app.spans.Visibility
import app.tracking2.IdCardDetailButton
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.deeplink.DeepLink
import com.calnoto.consumer.data.logging.LOG
import com.calnoto.consumer.data.policyinformation.PoliciesData
import com.calnoto.consumer.data.remoteconfig.TargetedUrls
import com.calnoto.consumer.presentation.idcard.common.IdCardDetailDisplayStyle
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import contracts.ScreenDataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.model.Header
import ui.model.UpButton

class IdCardDetailViewModel(
    val displayStyle: IdCardDetailDisplayStyle,
    val remoteConfigRepo: LandingDataSource,
    val policiesRepo: PoliciesRepository,
    @JvmField val analyticsRepo: AnalyticsRepository,
    val resourceClient: ResourceProvider,
    private val idCardDisclaimerRepo: DisclaimerProvider,
    private val uniqueId: String,
    val deepLink: DeepLink?,
    mainViewModel: MainViewModel
) : SharedStateViewModel(mainViewModel) {

    var bottomNavVisibility: Visibility = Visibility.VISIBLE

    override val screenStatus: AnalyticsScreen?
        get() = AnalyticsScreen.ID_CARD_DETAIL_SCREEN

    @JvmField val targetedUrls = ObservableField<TargetedUrls>()
    /**
     * Starts with no card and email disabled. It keeps this value until generateIdCardDetails
     * finds a matching card and replaces it.
     */
    @JvmField val idCardState = ObservableField<ScreenDataSource>(
        EmailIdCardItem(
            null,
            displayStyle.isUserAuthenticated,
            false
        )
    )
    @JvmField val disclaimerText = ObservableField<CharSequence>("")
    /**
     * Computed while the object is constructed, which works because formatTimestamp only reads
     * constructor parameters. It is recomputed each time a card is found.
     */
    @JvmField val timestampText = ObservableField<String>(formatTimestamp())
    @JvmField val isAuthenticated = ObservableField<Boolean>(displayStyle.isUserAuthenticated)
    @JvmField val footerVisibility = ObservableField(Visibility.GONE)

    /**
     * The up button records a BACK_BUTTON click before emitting NavigateBack, so analytics always
     * sees the back tap first.
     */
    @JvmField val toolbarState = Header(R.string.id_card_detail_title,
        UpButton {
            trackClick(IdCardDetailButton.BACK_BUTTON)
            commands.value = NavigateBack
        }, null, null, 28
    )

    /**
     * Kept private so only generateIdCardDetails writes it. Until a card is found, readers such as
     * ViewDocumentsClickHandler get null from idCard.value.
     */
    private val _idCard = MutableLiveData<IdCardDetailState>()
    @JvmField val idCard: LiveData<IdCardDetailState> = _idCard

    /**
     * Reapplies the display style's bottom-nav value through the inherited setSpinnerState each
     * time the screen becomes visible.
     */
    override fun onScreenVisible() {
        setSpinnerState(displayStyle.bottomNavVisibility)
    }

    var initialized = true

    /**
     * Returns the launched Job, which lets the caller cancel it. The block runs again for every
     * remote-config emission, so the card lookup and every field below are refreshed each time.
     */
    fun generateIdCardDetails(): Job = viewModelScope.launch {
        remoteConfigRepo.collectRemoteConfig {
            val allCards: List<PoliciesData.Policy.IdCard?>? = policiesRepo.getIdCards()
            // Null entries are skipped by the safe call. A null list and a list with no matching
            // uniqueId both lead to the else branch.
            val idCard = allCards?.find { it?.uniqueId == uniqueId }

            if (idCard != null) {
                val emailEnabled = it.appToggles.isEmailFormEnabled
                val detailState =
                    IdCardDetailState(idCard, displayStyle.isUserAuthenticated)
                _idCard.value = detailState
                timestampText.set(formatTimestamp())
                // There are four cases. An official card gets the short disclaimer when the user
                // is authenticated and the unauthenticated text when not. An unofficial card gets
                // the full disclaimer when authenticated, or else the unofficial text, a space and
                // the unauthenticated text joined together.
                if (detailState.isOfficialCard) {
                    disclaimerText.set(
                        if (displayStyle.isUserAuthenticated) idCardDisclaimerRepo.getShortDisclaimer()
                        else resourceClient.getString(R.string.id_card_detail_unauthenticated_disclaimer)
                    )
                } else {
                    disclaimerText.set(
                        if (displayStyle.isUserAuthenticated) idCardDisclaimerRepo.getFullDisclaimer()
                        else resourceClient.getString(R.string.id_card_detail_unofficial_disclaimer) +
                                " " +
                                resourceClient.getString(R.string.id_card_detail_unauthenticated_disclaimer)
                    )
                }
                // Whether email is enabled comes from the config emission currently being handled,
                // so a later emission can change it.
                idCardState.set(
                    EmailIdCardItem(idCard, displayStyle.isUserAuthenticated, emailEnabled)
                )
            } else {
                LOG.app.i("No ID card found for uniqueId: $uniqueId")
                // Closes the screen when its card is no longer among the repository's cards.
                commands.value = NavigateBack
            }
        }
    }

    /**
     * Fills the timestamp string resource with the repository's current policy id.
     */
    private fun formatTimestamp(): String {
        return resourceClient.getString(
            R.string.id_card_disclaimer_timestamp,
            policiesRepo.getCurrentPolicyId()
        )
    }

    fun trackClick(button: IdCardDetailButton) {
        analyticsRepo.trackClickEvent(button, AnalyticsScreen.ID_CARD_DETAIL_SCREEN)
    }
}
