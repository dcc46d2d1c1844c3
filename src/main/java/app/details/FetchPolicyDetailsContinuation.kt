/*
 * Loads one policy's details and updates the view model's state from the result. On success it
 * publishes the repository's current policy and refreshes the toolbar state. On a null result it
 * posts an error dialog command with retry and dismiss actions. In both cases it then sets a
 * visibility flag from targetedUrls, which RemoteConfigCollector fills from remote config, so the
 * flag stays GONE until that URL has been set and the current policy is AUTO.
 */
package app.details

import app.command.ShowErrorDialog
import app.spans.Visibility
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.type.PolicyType

internal suspend fun runFetchPolicyDetails(viewModel: PolicyDetailsViewModel, policyId: String) {
    val policyData = viewModel.policiesRepo.getPolicyDetails(policyId)

    if (policyData != null) {
        viewModel.mutablePolicy.value = viewModel.policiesRepo.getCurrentPolicy()
        val toolbarState = viewModel.toolbarState
        val newToolbarState = viewModel.buildToolbarState()
        // Writes only when the rebuilt state differs, so an equal state is not set again.
        if (newToolbarState != toolbarState.get()) {
            toolbarState.set(newToolbarState)
        }
    } else {
        val errorTitle = viewModel.resourceClient.getString(R.string.policy_refresh_error_title)
        val errorMessage = viewModel.resourceClient.getString(R.string.policy_refresh_error_message)
        val retryText = viewModel.resourceClient.getString(R.string.policy_refresh_error_retry_positive_text)
        val loadAction = LoadLambda(viewModel)

        val dismissText = viewModel.resourceClient.getString(R.string.policy_refresh_error_dismiss)
        val reloadAction = ReloadLambda(viewModel)
        val dialogAction2 = ShowErrorDialog.Action(dismissText, reloadAction)

        val showErrorDialog = ShowErrorDialog(errorTitle, errorMessage, ShowErrorDialog.Action(retryText, loadAction), dialogAction2, true, 0)
        viewModel.commands.value = showErrorDialog
    }

    val targetedUrls = viewModel.targetedUrls
    val policiesRepo = viewModel.policiesRepo
    val visibility = if (targetedUrls != null) {
        val currentPolicy = policiesRepo.getCurrentPolicy()
        if (currentPolicy?.policyType == PolicyType.AUTO) Visibility.VISIBLE else Visibility.GONE
    } else {
        Visibility.GONE
    }
    viewModel.visibilityState.set(visibility)
}
