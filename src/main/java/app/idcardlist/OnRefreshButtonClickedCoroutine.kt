/*
 * Handles the refresh button: only authenticated users record a click event and trigger a policy
 * refresh; otherwise nothing happens.
 */
package app.idcardlist

import analytics.AnalyticsScreen
import app.tracking2.IdCardListButton

suspend fun IdCardListViewModel.onRefreshButtonClicked() {
    if (displayStyle.isUserAuthenticated) {
        analyticsRepo.trackClickEvent(IdCardListButton.REFRESH_BUTTON, AnalyticsScreen.ID_CARD_LIST_SCREEN)
        policiesRepo.refreshPolicies()
    }
}
