/*
 * LoggedOut, or LoggedIn with an optional deep link.
 */
package app.login

import com.calnoto.consumer.data.deeplink.DeepLink

sealed class LoginState {
    object LoggedOut : LoginState()
    data class LoggedIn(val deepLink: DeepLink?) : LoginState()
}
