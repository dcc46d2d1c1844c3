/*
 * Collects the provider's access-token URLs, writing each into this client's tokenUrl.
 */
package app.auth2

internal suspend fun OAuthClient.runSubscribeToAuthUrlSharedFlow() {
    urlProvider.observeAccessTokenUrl().collect(AuthUrlCollector(this))
}
