/*
 * Starts a pull-to-refresh. It tracks the gesture, records whether the status was NOT_UPDATED, and
 * sets `refreshing` so onPoliciesUpdate handles the next status before the repository refreshes.
 */
package app.policy.list

import app.policies.UpdateStatus
import app.tracking2.PolicyListElement
import analytics.AnalyticsScreen

@Suppress("nothing_to_inline")
inline suspend fun PolicyListViewModel.onRefreshTriggered() {
    analyticsRepo.trackClickEvent(
        PolicyListElement.POLICYLIST_PULLDOWN_REFRESH,
        AnalyticsScreen.POLICY_LIST_SCREEN
    )
    policiesNotUpdated =
        policiesRepo.updateStatus == UpdateStatus.NOT_UPDATED
    refreshing.emit(true)
    policiesRepo.refreshPolicies()
}
