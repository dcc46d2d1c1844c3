package app.idcard2

import app.policies.UpdateStatus
import app.spans.Visibility
import com.solvobex.pm.internet.mobile.android.libertymutual.R

/**
 * The detail screen's load for the signed-in styles (Home, DeepLink): the card is rebuilt from the
 * cache after each policy update, the spinner shows while one runs, and a failed update seen
 * first shows the refresh error (as the ID card list's UpdateStateCollector does).
 */
suspend fun IdCardDetailViewModel.loadIdCard() {
    policiesRepo.updateStatusFlow.collect { status ->
        when (status) {
            UpdateStatus.UPDATING -> footerVisibility.set(Visibility.VISIBLE)
            UpdateStatus.NOT_UPDATED, UpdateStatus.UPDATE_SUCCESSFUL -> {
                footerVisibility.set(Visibility.GONE)
                generateIdCardDetails()
                if (status == UpdateStatus.NOT_UPDATED && initialized) {
                    commands.value = PoliciesRefreshError(
                        resourceClient.getString(R.string.id_card_refresh_error_title),
                        resourceClient.getString(R.string.id_card_refresh_error_message),
                        resourceClient.getString(R.string.all_button_ok)
                    )
                }
            }
            else -> {}
        }
        initialized = false
    }
}
