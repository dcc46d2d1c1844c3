/*
 * Registers the device for push notifications. sendPushToken moves to the IO dispatcher, gets an
 * installation id from refreshToken and a token from fetchToken, then sends both with the operator
 * id through registerDevice. If either token step fails, the call ends without a request, and
 * nothing is logged. The outcome of the request is only logged; it is never returned or thrown to
 * the caller.
 */
package pushnotifications

import app.common.GenericBase
import app.common.GenericFailure
import app.common.GenericSuccess
import app.auth.firebase.TokenRepository
import app.data.ApiService
import app.data.Success
import app.ui.policydetails.BasePolicyDetailsBuilder
import com.calnoto.consumer.data.logging.LOG
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PushNotificationsRepoImpl(
        private val ioDispatcher: CoroutineDispatcher,
        private val graphQLClient: ApiService,
        private val deviceIdentifiersManager: TokenRepository
) : PushNotificationsRepo {

    override suspend fun sendPushToken(operatorId: String?) {
        withContext(ioDispatcher) {

            // On a failure result the whole call does nothing.
            when (val parameterBuildResult = buildRegistrationParameters(operatorId)) {
                is GenericSuccess -> sendRegistration(parameterBuildResult.value)
                is GenericFailure -> Unit
            }
        }
    }

    private suspend fun buildRegistrationParameters(operatorId: String?): GenericBase<PushRegistrationParameters, BasePolicyDetailsBuilder> {
        // refreshToken runs first and its value becomes installationId; fetchToken is called only
        // after it succeeds. Either failure result is returned unchanged.
        return when (val iidResult = deviceIdentifiersManager.refreshToken()) {
            is GenericSuccess -> {
                when (val tokenResult = deviceIdentifiersManager.fetchToken()) {
                    is GenericSuccess -> GenericSuccess(
                            PushRegistrationParameters(
                                    installationId = iidResult.value,
                                    registrationToken = tokenResult.value,
                                    operatorId = operatorId
                            )
                    )
                    is GenericFailure -> tokenResult
                }
            }
            is GenericFailure -> iidResult
        }
    }

    private suspend fun sendRegistration(registrationData: PushRegistrationParameters) {
        // Even a Success logs an error unless registerPush.isSuccessful is true; null data or a
        // null flag counts as failure.
        when (val result = graphQLClient.registerDevice(registrationData.installationId, registrationData.registrationToken, registrationData.operatorId)) {
            is Success -> with(LOG.app) {
                if (result.data?.registerPush?.isSuccessful == true) i("Successfully registered for push notifications") else e("Failed to register for push notifications")
            }
            else -> LOG.app.e("Failed to register for push notifications")
        }
    }

    /**
     * Bundles the three values sent to registerDevice; operatorId may be null and is passed
     * through as is.
     */
    private data class PushRegistrationParameters(
            val installationId: String,
            val registrationToken: String,
            val operatorId: String?
    )

}
