package app.bridetia.telematics

import kotlinx.coroutines.flow.Flow

/**
 * These are suspend-style calls: each one returns its result through the continuation.
 */
interface ActivationRepository {
   suspend fun checkUniqueness(value: String): UniquenessStatus?

   suspend fun sendActivationCode(value: String): ActivationCodeAttemptResult?

   suspend fun verifyActivationCode(value: String): ActivationCodeAttemptResult?

   suspend fun register(value: String?)

   suspend fun isRegistered(): Boolean

   /**
    * Reports activation failures as a flow, separate from the results of the individual calls.
    */
   fun observeFailures(): Flow<ActivationFailureReason>
}

