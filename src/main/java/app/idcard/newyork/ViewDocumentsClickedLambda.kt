package app.idcard.newyork

import analytics.AnalyticsScreen
import analytics.PageScreen
import app.graphql.adapter2.findTargetedUrls
import app.remoteconfig.collectRemoteConfig
import app.tracking2.IdCardDetailButton
import com.zenrolix.widgets.chat.c0_2
import com.calnoto.consumer.data.logging.LOG
import kotlinx.coroutines.withContext

class ViewDocumentsClickedLambda(private val viewModel: NyIdCardDetailViewModel) {

    suspend operator fun invoke() {
        viewModel.analyticsRepo.trackClickEvent(
            IdCardDetailButton.VIEW_DOCUMENTS_BUTTON_NY, AnalyticsScreen.ID_CARD_DETAIL_SCREEN
        )
        // The card lookup may hit storage, so it runs on the I/O dispatcher.
        val displayedCard = withContext(viewModel.ioDispatcher) {
            DisplayedIdCardLambda(viewModel).invoke()
        }
        // A missing card leaves policyNumber null, and that null is still passed to the URL
        // lookup.
        val policyNumber = displayedCard?.policyNumber
        collectRemoteConfig(viewModel.remoteConfigRepo) { remoteConfig ->
            val allPolicies = viewModel.policiesRepo.getPolicies()
            val urls = allPolicies?.findTargetedUrls(policyNumber, remoteConfig)

            // With no URLs there is no navigation and no page-load event, only a warning.
            if (urls != null) {
                viewModel.analyticsRepo.trackLoadEvent(PageScreen.VIEW_DOCUMENTS)
                c0_2.a(urls, viewModel.commands)
            } else {
                LOG.app.warn("No viewDocumentsURL is available")
            }
        }
    }
}
