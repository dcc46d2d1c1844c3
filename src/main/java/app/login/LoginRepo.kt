package app.login

import app.data.GraphQlResult
import app.graphql.queries.LoginQuery
import com.calnoto.consumer.data.deeplink.DeepLink
import kotlinx.coroutines.flow.SharedFlow

interface LoginRepo {
    fun currentUser(): LoginState

    fun isLoggedIn(): Boolean

    fun loginState(): SharedFlow<LoginState>

    /** Publishes the LoggedIn state a deferred login parked (called by EncryptSuccessHandler). */
    suspend fun logout()

    // the flag defaults to true when omitted
    suspend fun clearSession(isUserLoggedIn: Boolean = true)

    suspend fun login(username: String, password: String, flag: Boolean, deepLink: DeepLink?): GraphQlResult<LoginQuery.LoginData>

    /** The menu's log-out: ends the session and publishes LoggedOut (called by settings' logoutUser). */
    suspend fun refreshSession()
}
