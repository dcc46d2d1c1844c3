/*
 * Turns each user state emitted to it into a navigation command on the view model's commands
 * value. Incompatible-device and terminated states go to the dashboard action, the
 * insured-selection and unauthorized states leave the screen as it is, and every other state
 * navigates by the fixed action id.
 */
package app.bridetia.insureds

import androidx.navigation.ActionOnlyNavDirections
import app.auth.state.RtUserState
import app.command.NavigateWithAction
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import kotlinx.coroutines.flow.FlowCollector

class RtUserStateCollector(
    private val viewModel: RTInsuredsViewModel,
) : FlowCollector<RtUserState> {
    override suspend fun emit(value: RtUserState) {
        when (value) {
            RtUserState.NEEDS_INCOMPATIBLE_DEVICE,
            RtUserState.TERMINATED,
            ->
                viewModel.commands.value =
                    NavigateWithAction(
                        ToEserviceDashboardAction(
                            true,
                            false,
                            false,
                        )
                    )


            RtUserState.NEEDS_INSURED_SELECTION -> Unit

            RtUserState.UNAUTHORIZED -> Unit

            else ->
                viewModel.commands.value =
                    NavigateWithAction(
                        ActionOnlyNavDirections(R.id.toOblaVikTCAction)
                    )

        }
    }
}
