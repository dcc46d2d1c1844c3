@file:JvmName("InviteDriverTask")
package belnotor

import androidx.lifecycle.viewModelScope
import app.spans.Visibility
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Sends one invite (a new activation code for the driver, GenerateNewActivationCodeMutation via
 * ActivationRepository.verifyActivationCode). On success the driver's row shows INVITED; on
 * failure the footer shows the message. Either way the next invite may start.
 */
fun launchInvite(viewModel: BelnoTorViewModel, operatorId: String): Job = viewModel.viewModelScope.launch {
    val result = try {
        viewModel.activationRepo.verifyActivationCode(operatorId)
    } finally {
        viewModel.isInviting = false
    }
    val row = viewModel.screenState?.alertItems?.firstOrNull { it.operatorId == operatorId }
    if (result?.attemptSucceeded == true) {
        row?.status?.set(DriverStatus.INVITED)
        row?.statusText?.set(viewModel.resources.getString(R.string.rt_invite_driver_status_invited))
        row?.inviteButtonVisibility?.set(Visibility.GONE)
        viewModel.footerVisibility.set(Visibility.GONE)
        viewModel.isContinueEnabled.set(true)
    } else {
        viewModel.statusMessage.set(result?.message.orEmpty())
        viewModel.footerVisibility.set(Visibility.VISIBLE)
    }
}
