package app.auth2

/**
 * Suspends while the shared flow is collected, which continues until the coroutine is cancelled.
 */
internal suspend fun OAuthApiImpl.runSubscribeToAuthUrlSharedFlow() {
    urlProvider.subscribe().collect(AuthUrlCollector(this))
}
