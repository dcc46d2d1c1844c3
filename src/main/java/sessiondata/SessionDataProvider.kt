package sessiondata

import kotlinx.coroutines.flow.StateFlow

/**
 * The telematics (RT) session: the session token the RT GraphQL backend hands out at activation
 * (sent as the Session-Token header) and the CMT auth token last used to sign in to the
 * telematics SDK. RtActivationRepoImpl knows it as its RtTokenProvider.
 */
interface SessionDataProvider {
    /** The stored session token, or null when there is no RT session. */
    fun getSessionToken(): String?

    /** Emits the session token on each change (null once it is cleared). */
    val sessionTokenFlow: StateFlow<String?>

    /** Stores a new session token (null clears it). */
    fun saveToken(token: String?)

    /** The CMT auth token the SDK was last authenticated with. */
    fun getToken(): String?

    fun setToken(token: String?)
}
