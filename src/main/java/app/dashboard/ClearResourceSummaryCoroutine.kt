/*
 * Adds an extension that starts a refresh of the resource summary in the view model's own scope.
 */
package app.dashboard

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Returns the launched Job at once; the refresh is not awaited.
 */
fun BaseRegistrationViewModel.clearResourceSummary() = viewModelScope.launch { resourceSummaryManager.refresh() }
