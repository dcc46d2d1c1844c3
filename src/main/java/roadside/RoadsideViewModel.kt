package roadside

import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import androidx.annotation.StringRes
import androidx.databinding.ObservableInt
import androidx.lifecycle.viewModelScope
import app.cards.CardContent
import app.command.NavigateBack
import app.main.MainViewModel
import app.remoteconfig.LandingDataSource
import app.remoteconfig.RemoteConfigCollector
import app.resources.ResourceProvider
import app.spans.Visibility
import app.tracking2.RoadsideElement
import com.zenrolix.widgets.chat.c0_2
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
     * All four stay null until the first config emission, so handlers firing earlier act on null
     * targets.
     */
    internal var requestAssistanceUrl: TargetedUrls? = null
    internal var callNumber: TargetedUrls? = null
    internal var needMoreInfoUrl:TargetedUrls? = null
    internal var addCoverageUrl: TargetedUrls? = null

    /**
     * Defines how the request-assistance button acts:
     * a call, a link, or a link behind a prompt.
     */
    internal var buttonType: ActionType? = null

    override var visibility: Visibility = Visibility.VISIBLE

    val titleState = Header(
        titleText = R.string.all_roadside_title,
        upButton = UpButton {
            // The back command is sent before the click is tracked.
            commands.send(NavigateBack)
            trackButtonClick(RoadsideElement.BACK_BUTTON)
        }
    )

    /**
     * Authentication is checked once, at construction, so the body text and clickability do not
     * follow later sign-in changes.
     */
    private val descriptionState =
        CardContent.LiveContentCard(
            headingTitle = resourceClient.getString(R.string.roadside_assistance_description_title),
            description = if (isAuthenticated())
                              resourceClient.getHtmlString(R.string.roadside_assistance_description_authenticated_body)
                          else
                              resourceClient.getString(R.string.roadside_assistance_description_body),
            descriptionClickable = isAuthenticated(),
            onDescriptionClick = {
                trackButtonClick(RoadsideElement.ADD_ROADSIDE_COVERAGE_LINK)
                roadsideDescriptionBuilder.handle(
                    command = commands,
                    targetedUrl = addCoverageUrl,
                    promptHandler = TextSubmitHandler(this)
                )
            },
            buttonText = resourceClient.getString(R.string.roadside_assistance_description_link),
            onButtonClick = {
                trackButtonClick(RoadsideElement.NEED_MORE_INFORMATION_LINK)
                needMoreInfoUrl?.let { urls ->
                    trackLaunchExternalBrowser(urls.pattern)
                    // Runs only when needMoreInfoUrl is non-null; otherwise the click is tracked
                    // but nothing opens.
                    c0_2.a(urls, commands)
                }
            },
            null
        )

    /**
     * Starts blank and changes only when a non-null action is assigned.
     */
    private val buttonText: ObservableInt = ObservableInt(R.string.all_blank)

    internal data class RoadsideAssistanceAction(
        @param:StringRes val buttonText: Int,
        val targetUrl: TargetedUrls?,
        val analyticsElementId: RoadsideElement
    )

    /**
     * Setting null never resets buttonText; only a non-null action updates the label.
     */
    internal var roadsideAssistanceButtonAction: RoadsideAssistanceAction? by Delegates.observable(null) { _, _, newValue ->
        newValue?.let {
            buttonText.set(it.buttonText)
        }
    }

    override fun getAnalyticsScreen(): AnalyticsScreen = AnalyticsScreen.ROADSIDE_ASSISTANCE_SCREEN

    override fun show() {
        // Bottom navigation visibility comes from the display style passed in, not from this
        // screen's own visibility.
        setBottomNavVisibility(displayStyle.bottomNavVisibility)
    }

    private fun trackButtonClick(element: RoadsideElement) {
        analyticsRepo.trackClickEvent(element = element, AnalyticsScreen.ROADSIDE_ASSISTANCE_SCREEN)
    }

    /**
     * Launches in viewModelScope, so the URL load event is tracked once config arrives and is
     * dropped if the view model is cleared first.
     */
    private fun trackLaunchExternalBrowser(url: String): Job =
        viewModelScope.launch {
            RemoteConfigCollector.collectRemoteConfig(remoteConfigRepo) { config ->
                analyticsRepo.trackUrlLoadEvent(url, config.targetedAppUrls)
            }
        }

}
