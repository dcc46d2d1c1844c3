package app.auth2

/**
 * The OAuth token endpoint of the telematics (RT) backend.
 */
interface OAuthApi {
    /** Requests a new access token; null when the request fails. */
    suspend fun fetchAccessToken(): AccessToken?
}

/** An access token and how many seconds it stays valid. */
data class AccessToken(val value: String, val expiresInSeconds: Long)
