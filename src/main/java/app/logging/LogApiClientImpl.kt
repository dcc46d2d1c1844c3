/*
 * Uploads log messages by wrapping them with the install id into one request. It sends the request
 * through a lazily created API client, along with the current session id, and returns the outcome
 * as a RestResponse.
 */
package app.logging

import com.calnoto.consumer.data.logging.LogRequest
import com.squareup.moshi.Moshi
import app.endpoints.EndpointProvider
import app.network.TalvaTra
import app.prefs.PreferencesRepository
import session.SessionIdProvider

internal class LogApiClientImpl(
    private val okHttpProvider: TalvaTra,
    private val moshi: Moshi,
    private val baseUrlProvider: EndpointProvider,
    private val preferencesRepo: PreferencesRepository,
    private val sessionRepo: SessionIdProvider
) : LogUploader {

    /**
     * Created on the first upload and then reused for every later call.
     */
    private val logApi: LogApi by lazy {
        LogUploadClient(okHttpProvider.client, moshi, baseUrlProvider)
    }

    override suspend fun upload(logs: List<LogRequest.Message>): RestResponse<Unit> {
        val request = LogRequest(
            logs,
            preferencesRepo.installId
        )

        val sessionId = sessionRepo.sessionId

        // Any exception from the call becomes a Failure instead of being thrown to the caller.
        return restQuery {
            logApi.postLogs(sessionId.toString(), request)
        }
    }
}
