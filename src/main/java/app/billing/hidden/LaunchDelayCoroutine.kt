package app.billing.hidden

import androidx.navigation.ActionOnlyNavDirections
import app.command.NavigateWithAction
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import kotlinx.coroutines.delay

suspend fun launchDelayCoroutine(viewModel: LaunchViewModel) {
    // The launch screen stays up for one second before navigation to remote config loading is
    // issued.
    delay(1000L)//Delays for 1 Second/1000 ms
    viewModel.commands.setValue(NavigateWithAction(ActionOnlyNavDirections(R.id.toRemoteConfigLoadingAction)))
}
