package app.activation

/**
 * Suspending call: the result is delivered through the continuation, so the returned Object may be
 * the coroutine-suspended marker instead of an EmailDocumentsResult.
 */
interface EmailDocumentsRepo {
    suspend fun emailDocuments(message: String, policyId: String, email: String, onlyMe: Boolean, documentTypeName: String): EmailDocumentsResult?
}

