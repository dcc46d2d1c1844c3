/*
 * Records the view-documents click first, then resolves a documents URL on each remote-config
 * emission. The URL is looked up from the loaded policies, the current card's policy number text
 * and the config. When a URL is found, a page-load event is recorded and navigation is sent
 * through the view model's commands. Otherwise only a log line is written.
 */
package app.idcard2

import analytics.AnalyticsScreen
import analytics.PageScreen
import app.graphql.adapter2.findTargetedUrls
import app.command.NavigateTargetedAppUrl
import app.remoteconfig.collectRemoteConfig
import app.tracking2.IdCardDetailButton
import com.calnoto.consumer.data.logging.LOG

class ViewDocumentsClickHandler(private val viewModel: IdCardDetailViewModel) {
    suspend fun onViewDocumentsClicked() {
        viewModel.analyticsRepo.trackClickEvent(IdCardDetailButton.VIEW_DOCUMENTS_BUTTON, AnalyticsScreen.ID_CARD_DETAIL_SCREEN)
        // This is null when no card state has been published yet, and it is passed on unchanged.
        val product: String? = viewModel.idCard.value?.policyNumber?.displayText

        viewModel.remoteConfigRepo.collectRemoteConfig {
            // This is null when the repository has no policies or findTargetedUrls returns no URL.
            val viewDocsUrl = viewModel.policiesRepo.getPolicies()?.let { policies -> policies.findTargetedUrls(product, it) }

            if (viewDocsUrl != null) {
                viewModel.analyticsRepo.trackLoadEvent(PageScreen.VIEW_DOCUMENTS)
                viewModel.commands.value = NavigateTargetedAppUrl(viewDocsUrl)
            } else {
                LOG.app.i("No viewDocumentsURL is available")
            }
        }
    }
}
