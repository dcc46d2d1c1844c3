/*
 * Responds to a token refresh by saving the new token, and a second value from the same
 * FirebaseInstanceId, through PushNotificationHandler.
 */
package com.solvobex.pm.internet.mobile.android.appplatform.appmanager.pushNotification

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService

class FirebaseRefreshTokenService: FirebaseInstanceIdService() {

    override fun onTokenRefresh() {
        super.onTokenRefresh()
        val instanceIdService = PushNotificationHandler(this)
        val refreshToken = FirebaseInstanceId.getInstance()

        val token = refreshToken.e()
        // Nothing is saved when no token is returned.
        if (token != null) {
            instanceIdService.saveToken(token)

            instanceIdService.saveInstanceId(refreshToken.c())
        }
    }
}
