package app.auth2

import app.network.TalvaTra
import app.urlconfig.UrlConfig
import com.calnoto.bridetia.data.auth.TokenResponse
import com.calnoto.consumer.data.logging.LOG
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request

/**
 * OAuthApi over HTTP: a client-credentials POST to the access-token URL of the URL config (kept
 * up to date while the URL config switches environments), answered with an Apigee-style
 * TokenResponse.
 */
class OAuthClient(
    private val apiSession: TalvaTra,
    private val moshi: Moshi,
    internal val urlProvider: UrlConfig,
    coroutineScope: CoroutineScope,
) : OAuthApi {
    @Volatile
    var tokenUrl: String = urlProvider.accessTokenUrl()

    init {
        coroutineScope.launch { runSubscribeToAuthUrlSharedFlow() }
    }

    override suspend fun fetchAccessToken(): AccessToken? = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder()
                .url(tokenUrl)
                .post(FormBody.Builder().add("grant_type", "client_credentials").build())
                .build()
            apiSession.getClient().newCall(request).execute().use { response ->
                val body = response.body?.string()
                if (!response.isSuccessful || body == null) {
                    LOG.api.w("Access token request failed: HTTP ${response.code}")
                    return@withContext null
                }
                val token = moshi.adapter(TokenResponse::class.java).fromJson(body) ?: return@withContext null
                AccessToken(token.accessToken, token.expiresIn)
            }
        } catch (e: Exception) {
            LOG.api.e(e, "Access token request failed")
            null
        }
    }
}
