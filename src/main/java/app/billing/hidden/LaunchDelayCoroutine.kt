package app.billing.hidden

import androidx.navigation.ActionOnlyNavDirections
import app.command.NavigateWithAction
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import kotlinx.coroutines.delay
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun launchDelayCoroutine(viewModel: HiddenViewModel) {
    // The launch screen stays up for one second before navigation to remote config loading is
    // issued.
    delay(1000L)//Delays for 1 Second/1000 ms
    viewModel.commands.value = NavigateWithAction(ActionOnlyNavDirections(R.id.toRemoteConfigLoadingAction))
}

/** Starts the launch screen's delayed navigation in the view model's scope. */
fun HiddenViewModel.start() {
    viewModelScope.launch { launchDelayCoroutine(this@start) }
}
