package sessiondata

import app.talvatra.SessionStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * SessionDataProvider kept in the persisted SessionStorage: the session token survives a restart
 * (cachedSession); the CMT auth token is held for the process and handed to the storage's
 * cachedCms setter.
 */
class SessionDataStore(private val sessionStorage: SessionStorage) : SessionDataProvider {
    private val sessionToken = MutableStateFlow(sessionStorage.getCachedSession())

    @Volatile
    private var cmtToken: String? = null

    override fun getSessionToken(): String? = sessionToken.value

    override val sessionTokenFlow: StateFlow<String?> = sessionToken.asStateFlow()

    override fun saveToken(token: String?) {
        sessionStorage.setCachedSession(token)
        sessionToken.value = token
    }

    override fun getToken(): String? = cmtToken

    override fun setToken(token: String?) {
        cmtToken = token
        sessionStorage.setCachedCms(token)
    }
}
