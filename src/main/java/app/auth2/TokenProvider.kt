package app.auth2

/**
 * Gives the OAuth access token for the telematics (RT) backend's Authorization header, or null
 * when none can be had. Called from OkHttp's threads, so it may block.
 */
interface TokenProvider {
    fun getToken(): String?
}
