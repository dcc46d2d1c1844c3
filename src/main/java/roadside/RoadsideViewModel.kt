/*
 * Backs the roadside assistance screen: it builds the header, the description card and the
 * assistance button state, and reports analytics. The URL fields and button type start null and
 * are filled by the remote-config extension in this package. The description and more-info
 * handlers read those fields at click time, so a click before config arrives passes null or does
 * nothing. Setting the button action pushes its label into an observable int that bindings read.
 */
package roadside

import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import androidx.annotation.StringRes
import androidx.databinding.ObservableInt
import androidx.lifecycle.viewModelScope
import app.cards.CardContent
import app.command.NavigateBack
import app.command.NavigateTargetedAppUrl
import app.main.MainViewModel
import app.remoteconfig.LandingDataSource
import app.remoteconfig.collectRemoteConfig
import app.resources.ResourceProvider
import app.spans.Visibility
import app.tracking2.RoadsideElement
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.remoteconfig.TargetedUrls
import com.calnoto.consumer.presentation.roadside.RoadsideDisplayStyle
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.properties.Delegates
import ui.model.Header
import ui.model.UpButton

class RoadsideViewModel(
    private val displayStyle: RoadsideDisplayStyle,
    internal val remoteConfigRepo: LandingDataSource,
    mainViewModel: MainViewModel,
    private val analyticsRepo: AnalyticsRepository,
    private val resourceClient: ResourceProvider,
    private val roadsideDescriptionBuilder: UrlCommandHandler,
    internal val roadsideAssistanceActionBuilder: ActionResolver,
) : SharedStateViewModel(mainViewModel) {

    /**
     * Stays null until the remote config collector runs; it is read when resolving the button type
     * and building its action.
     */
    @JvmField internal var requestAssistanceUrl: TargetedUrls? = null
    internal var callNumber: TargetedUrls? = null
    internal var needMoreInfoUrl:TargetedUrls? = null
    internal var addCoverageUrl: TargetedUrls? = null

    /**
     * Defines how the request-assistance button acts:
     * a call, a link, or a link behind a prompt.
     */
    var buttonType: ActionType? = null

    /**
     * The spinner starts visible; onScreenVisible replaces this with the display style's bottom
     * nav visibility.
     */
    override fun getSpinnerState(): Visibility = Visibility.VISIBLE

    val titleState = Header(
        R.string.all_roadside_title,
        UpButton {
            commands.value = NavigateBack
            trackClick(RoadsideElement.BACK_BUTTON)
        },
        null, null, 12
    )

    /**
     * isOnline is evaluated only when the view model is built, so the body text and clickability
     * do not follow later connectivity changes.
     */
    val descriptionState =
        CardContent.LiveContentCard(
            headingTitle = resourceClient.getString(R.string.roadside_assistance_description_title),
            description = if (isOnline())
                              resourceClient.getHtmlString(R.string.roadside_assistance_description_authenticated_body)
                          else
                              resourceClient.getString(R.string.roadside_assistance_description_body),
            descriptionClickable = isOnline(),
            onDescriptionClick = {
                trackClick(RoadsideElement.ADD_ROADSIDE_COVERAGE_LINK)
                roadsideDescriptionBuilder.handle(
                    commands,
                    addCoverageUrl,
                    @Suppress("UNCHECKED_CAST") (TextSubmitHandler(this) as Function1<String, Unit>)
                )
            },
            buttonText = resourceClient.getString(R.string.roadside_assistance_description_link),
            onButtonClick = {
                trackClick(RoadsideElement.NEED_MORE_INFORMATION_LINK)
                needMoreInfoUrl?.let { urls ->
                    trackLaunchExternalBrowser(urls.pattern)
                    // This only runs once remote config has set needMoreInfoUrl, and the URL
                    // pattern is tracked before navigation.
                    commands.value = NavigateTargetedAppUrl(urls)
                }
            },
            null
        )

    /**
     * Starts blank and changes only through the button action delegate below.
     */
    @JvmField val buttonText: ObservableInt = ObservableInt(R.string.all_blank)

    data class RoadsideAssistanceAction(
        @param:StringRes val buttonText: Int,
        val targetUrl: TargetedUrls?,
        val analyticsElementId: RoadsideElement
    )

    /**
     * The observable delegate copies each non-null action's string resource into buttonText.
     */
    var roadsideAssistanceButtonAction: RoadsideAssistanceAction? by Delegates.observable(null) { _, _, newValue ->
        newValue?.let {
            buttonText.set(it.buttonText)
        }
    }

    override val screenStatus: AnalyticsScreen = AnalyticsScreen.ROADSIDE_ASSISTANCE_SCREEN

    override fun onScreenVisible() {
        // Replaces the visible default with the display style's bottom nav visibility.
        setSpinnerState(displayStyle.bottomNavVisibility)
    }

    /** The URL opened from the add-coverage link is tracked as a URL load. */
    fun launchExternalBrowser(url: String) {
        // The private tracker launches its own coroutine, so this call returns at once.
        trackLaunchExternalBrowser(url)
    }

    /**
     * Reports a load event under this screen's analytics id.
     */
    fun reportAnalytics() = analyticsRepo.trackLoadEvent(screenStatus)

    fun trackClick(element: RoadsideElement) {
        analyticsRepo.trackClickEvent(element = element, AnalyticsScreen.ROADSIDE_ASSISTANCE_SCREEN)
    }

    /**
     * Each call starts a coroutine in viewModelScope that collects remote config and logs the URL
     * with the config's targeted URLs; both callers here discard the Job.
     */
    private fun trackLaunchExternalBrowser(url: String): Job =
        viewModelScope.launch {
            remoteConfigRepo.collectRemoteConfig { config ->
                analyticsRepo.trackUrlLoadEvent(url, config.targetedAppUrls)
            }
        }

}
