/*
 * For authenticated users only, records a refresh-button click for this screen and asks the
 * policies repository to refresh. For other users it does nothing.
 */
package app.idcard2

import analytics.AnalyticsScreen
import app.tracking2.IdCardDetailButton

class RefreshButtonClickHandler(private val viewModel: IdCardDetailViewModel) {
    suspend fun onRefreshButtonClicked() {
        if (viewModel.displayStyle.isUserAuthenticated) {
            viewModel.analyticsRepo.trackClickEvent(
                IdCardDetailButton.REFRESH_BUTTON, AnalyticsScreen.ID_CARD_DETAIL_SCREEN
            )
            viewModel.policiesRepo.refreshPolicies()
        }
    }
}
