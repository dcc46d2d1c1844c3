package termination

import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.bridetia.telematics.BrideTiaRepository
import app.content.DisplayCardsQuery
import app.main.MainViewModel
import app.resources.ResourceProvider
import app.spans.Visibility
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The program's termination screen (RTTerminationFragment, bound by HeaderDetailsBinding /
 * SupportOptionsBinding, which read these fields): the program's termination card from its display
 * cards (title, body, footer, call to action), fetched when not yet loaded; texts of the app's own
 * when the program sent no card. The binding's primary button follows the card's call to action
 * (LOGIN: the login screen, CALL: the support number), else it goes back.
 */
class RTTerminationViewModel(
    @JvmField val analyticsRepo: AnalyticsRepository,
    private val resources: ResourceProvider,
    private val rtTelematicsRepo: BrideTiaRepository,
    mainViewModel: MainViewModel
) : SharedStateViewModel(mainViewModel) {
    @JvmField val titleText = ObservableField<String>()
    /** The primary button's label. */
    @JvmField val subtitle = ObservableField<String>()
    /** The line under the title (the binding names it email): the card's body. */
    @JvmField val email = ObservableField<String>()
    @JvmField val phone = ObservableField<String>()
    @JvmField val footer = ObservableField<String>()
    /** A card with a footer shows the footer layout (footer and bottom container) in place of the back link. */
    @JvmField val showAlternate = ObservableBoolean(false)

    /** The program's termination card, null while none is known. */
    var termination: DisplayCardsQuery.Termination? = null
        private set

    override val screenStatus: AnalyticsScreen
        get() = AnalyticsScreen.RT_TERMINATION_SCREEN

    init {
        show(card())
        if (termination == null) {
            viewModelScope.launch {
                // fetches the program's display cards (the repository's display-card request); a
                // fetch already in flight (the program's data load after sign-in) makes the call
                // return at once, so it is asked again a few times, a second apart
                for (attempt in 1..5) {
                    rtTelematicsRepo.stopDriveDetection()
                    if (card() != null) break
                    delay(1000)
                }
                show(card())
            }
        }
    }

    override fun onScreenVisible() {
        setSpinnerState(Visibility.GONE)
    }

    private fun card(): DisplayCardsQuery.Termination? = rtTelematicsRepo.sensorRepository?.termination?.firstOrNull()

    private fun show(card: DisplayCardsQuery.Termination?) {
        termination = card
        titleText.set(card?.title ?: resources.getString(R.string.rt_termination_title))
        email.set(card?.body ?: resources.getString(R.string.rt_termination_body))
        subtitle.set(card?.callToAction?.title ?: resources.getString(R.string.rt_termination_button))
        phone.set(resources.getString(R.string.rt_termination_phone))
        footer.set(card?.footer)
        showAlternate.set(card?.footer != null)
    }
}
