package app.dashboard

/**
 * Refreshes the resource summary held by this view model.
 */
suspend fun BaseRegistrationViewModel.clearResourceSummary() { resourceSummaryManager.refresh() }
