/*
 * Logs in with the given username and encrypted password, then reacts to the outcome. A failed
 * result first gets user-facing handling, where unauthorized also overwrites the stored entry for
 * that username and switches to password mode. Then at most one analytics event and metric pair is
 * sent, chosen by the failure's status. A successful result records its own pair.
 */
package login

import app.data.Failed
import app.data.isForbidden
import app.data.isNotFound
import app.data.isServerError
import app.data.isUnauthorized
import app.tracking.AuthEvent
import app.tracking.ErrorEvent
import app.tracking.EventCategory
import app.tracking2.LoginResultEvent
import app.tracking2.LoginScreen
import com.solvobex.pm.internet.mobile.android.libertymutual.R

class DecryptSuccessHandler(
   private val viewModel: LoginViewModel,
   private val username: String,
   private val encryptedPassword: String) {
   suspend operator fun invoke() {
      val result = viewModel.loginRepository.login(username, encryptedPassword, false, viewModel.deepLink)
      if (result is Failed<*>) {
         // The error is shown before the mode switch; unauthorized and forbidden are checked as
         // separate ifs here, so this block does not skip the forbidden check.
         if (result.isUnauthorized()) {
            viewModel.showErrorResource(R.string.login_wrong_saved_credentials_message)
            // Saved credentials were rejected: clear the stored password
            viewModel.biometricConfig.getStorage().write(username, ByteArray(0))
            viewModel.setLoginMode(LoginMode.PASSWORD)
         }
         if (result.isForbidden()) {
            viewModel.showErrorResource(R.string.login_biometric_lockout_error_message)
         }
         // Analytics use one else-if chain, so each failure reports at most one pair; a failure
         // matching none of the four checks shows nothing and reports nothing.
         if (result.isUnauthorized()) {
            viewModel.analyticsRepo.trackCustomEvent(LoginScreen.LOGIN_ERROR,
                     LoginResultEvent.ACCESS_DENIED_WITH_BIOMETRICS)
            viewModel.analyticsRepo.reportMetric(EventCategory.LOGIN_ERROR,
                     ErrorEvent.ACCESS_DENIED_WITH_BIOMETRICS)
         } else if (result.isForbidden()) {
            viewModel.analyticsRepo.trackCustomEvent(LoginScreen.LOGIN_ERROR,
                     LoginResultEvent.ACCOUNT_LOCKED_WITH_BIOMETRICS)
            viewModel.analyticsRepo.reportMetric(EventCategory.LOGIN_ERROR,
                     ErrorEvent.ACCOUNT_LOCKED_WITH_BIOMETRICS)
         } else if (result.isNotFound()) {
            // Not-found and server errors only reach analytics; no message is shown to the user
            // for them here.
            viewModel.analyticsRepo.trackCustomEvent(LoginScreen.LOGIN_ERROR,
                     LoginResultEvent.RESOURCE_NOT_FOUND_WITH_BIOMETRICS)
            viewModel.analyticsRepo.reportMetric(EventCategory.LOGIN_ERROR,
                     ErrorEvent.RESOURCE_NOT_FOUND_WITH_BIOMETRICS)
         } else if (result.isServerError()) {
            viewModel.analyticsRepo.trackCustomEvent(LoginScreen.LOGIN_ERROR,
                     LoginResultEvent.INTERNAL_SERVER_ERROR_WITH_BIOMETRICS)
            viewModel.analyticsRepo.reportMetric(EventCategory.LOGIN_ERROR,
                     ErrorEvent.INTERNAL_SERVER_ERROR_WITH_BIOMETRICS)
         }
      } else {
         // Success sends both a custom event and a metric, like the failure branches but under the
         // plain login category.
         viewModel.analyticsRepo.trackCustomEvent(LoginScreen.LOGIN, LoginResultEvent.SUCCESSFUL_BIOMETRICS_LOGIN)
         viewModel.analyticsRepo.reportMetric(EventCategory.LOGIN, AuthEvent.SUCCESSFUL_BIOMETRICS_LOGIN)
      }
   }
}
