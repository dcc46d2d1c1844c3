/*
 * Handles a tap on View Documents on the ID card detail screen. It tracks the click, finds the
 * displayed card's policy number on the I/O dispatcher, then matches targeted URLs from all
 * policies using the remote config and navigates to them, warning when none match.
 */
package app.idcard.newyork

import analytics.AnalyticsScreen
import analytics.PageScreen
import app.graphql.adapter2.findTargetedUrls
import app.remoteconfig.collectRemoteConfig
import app.tracking2.IdCardDetailButton
import app.command.NavigateTargetedAppUrl
import com.calnoto.consumer.data.logging.LOG
import kotlinx.coroutines.withContext

class ViewDocumentsClickedLambda(private val viewModel: IdCardDetailViewModel) {

    suspend operator fun invoke() {
        viewModel.analyticsRepo.trackClickEvent(
            IdCardDetailButton.VIEW_DOCUMENTS_BUTTON_NY, AnalyticsScreen.ID_CARD_DETAIL_SCREEN
        )
        val displayedCard = withContext(viewModel.ioDispatcher) {
            DisplayedIdCardLambda(viewModel).invoke()
        }
        // Null when no card is displayed; it is still passed to findTargetedUrls.
        val policyNumber = displayedCard?.policyNumber
        viewModel.remoteConfigRepo.collectRemoteConfig { remoteConfig ->
            val allPolicies = viewModel.policiesRepo.getPolicies()
            val urls = allPolicies?.findTargetedUrls(policyNumber, remoteConfig)

            if (urls != null) {
                // The page load is tracked only when navigation actually happens.
                viewModel.analyticsRepo.trackLoadEvent(PageScreen.VIEW_DOCUMENTS)
                viewModel.commands.value = NavigateTargetedAppUrl(urls)
            } else {
                LOG.app.w("No viewDocumentsURL is available")
            }
        }
    }
}
