package app.activation

/**
 * Suspending call: the result is delivered through the continuation, so the returned Object may be
 * the coroutine-suspended marker instead of an ActivationResult.
 */
interface ActivationService {
    suspend fun activate(str: String, str2: String, str3: String, z: Boolean, str4: String): ActivationResult?
}

