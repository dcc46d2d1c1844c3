package app.auth2

import kotlinx.coroutines.runBlocking

/**
 * Keeps the last access token from the OAuthApi and asks for a new one once it has expired (a
 * minute early, so a request does not go out with a token about to lapse).
 */
class CachedTokenProvider(private val oAuthApi: OAuthApi) : TokenProvider {
    private var token: String? = null
    private var expiresAt = 0L

    @Synchronized
    override fun getToken(): String? {
        val now = System.currentTimeMillis()
        if (token == null || now >= expiresAt) {
            val fresh = runBlocking { oAuthApi.fetchAccessToken() }
            token = fresh?.value
            expiresAt = if (fresh == null) 0L else now + (fresh.expiresInSeconds - 60).coerceAtLeast(0) * 1000
        }
        return token
    }
}
