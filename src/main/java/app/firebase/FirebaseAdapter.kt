/*
 * Wraps two Firebase Play-services tasks, the installation ID and the messaging registration
 * token, behind TokenProvider. Each result becomes a GenericSuccess, or a GenericFailure carrying
 * BasePolicyDetailsBuilder.DEFAULT on any exception.
 */
package app.firebase

import app.common.GenericFailure
import app.common.GenericBase
import app.common.GenericSuccess
import app.ui.policydetails.BasePolicyDetailsBuilder
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.calnoto.consumer.data.logging.LOG
import com.google.firebase.installations.FirebaseInstallationsApi
import kotlinx.coroutines.tasks.await

class FirebaseAdapter(
    private val firebaseInstallations: FirebaseInstallationsApi,
    private val firebaseMessaging: FirebaseMessaging
) : TokenProvider {
    override suspend fun fetchAccessToken() = firebaseTask(
        "get instance id"
    ) { firebaseInstallations.id }

    override suspend fun fetchRefreshToken() = firebaseTask(
        "get registration token"
    ) { firebaseMessaging.token }

    private suspend fun <T> firebaseTask(
        taskName: String,
        block: suspend () -> Task<T>
    ): GenericBase<T, BasePolicyDetailsBuilder> {
        return try {
            LOG.app.i("Begin $taskName firebase task")
            // await from kotlinx-coroutines suspends until the Task completes and rethrows its
            // failure, so a failed task lands in the catch below.
            val result = block().await()
            LOG.api.i("Successful response from $taskName firebase task")
            GenericSuccess(result)
        } catch (e: Exception) {
            LOG.app.e(e, "Firebase task $taskName failed with message: ${e.message}")
            // The caller gets no error detail; the exception is only logged.
            GenericFailure(BasePolicyDetailsBuilder.DEFAULT)
        }
    }
}
