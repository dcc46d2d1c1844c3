/*
 * Handles each Outcome a flow emits by acting on the dashboard view model. An empty outcome runs
 * the permission and BelnoTor checks, a trip sync and a rebuild of the dashboard items. An error
 * outcome posts an error action built from string resources. Any other outcome is ignored.
 */
package app.dashboard2

import app.auth.state.RtUserState
import app.bridetia.telematics.Outcome
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import kotlinx.coroutines.flow.FlowCollector
import app.payload.AbTestFeature

internal class AccountStateCollector(
    private val viewModel: DashboardViewModel
) : FlowCollector<Outcome> {

    override suspend fun emit(outcome: Outcome) {
        handleAccountState(outcome)
    }

    private suspend fun handleAccountState(outcome: Outcome) {
        when (outcome) {
            // The steps run in this order, so the dashboard items are built only after the checks
            // and the trip sync have been called.
            Outcome.EmptyOutcome -> {
                viewModel.checkPermissions()
                viewModel.checkBelnoTor()

                val abTestGroup = viewModel.abTestingRepo.resolveGroup(AbTestFeature.RT_COACHING)
                viewModel.rtCoachingRepo.syncTrips(abTestGroup)

                viewModel.buildDashboardItems()
            }
            Outcome.ErrorOutcome -> {
                // A locked account gets no generic try-again error here.
                if (viewModel.rtUserStateRepo.state != RtUserState.ACCOUNT_LOCKED) {
                    viewModel.resultCallback.post(
                        DashboardErrorAction(
                            viewModel.resourceClient.getString(R.string.general_error_title),
                            viewModel.resourceClient.getString(R.string.error_try_again_later_message),
                            viewModel.resourceClient.getString(R.string.all_button_ok)
                        )
                    )
                }
            }
            else -> {
                // no-op
            }
        }
    }
}
