/*
 * Retrofit interface that posts a batch of client log messages, with fixed version and user-agent
 * headers and a per-call session id header.
 */
package app.logging

import com.calnoto.consumer.data.logging.LogRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface LogApi {
    @Headers(
        "accept-version: v1",
        "user-agent: DemoApp/7.11.0"
    )
    @POST("public-logging/client")
    suspend fun postLogs(@Header("x-session-id") sessionId: String, @Body body: LogRequest): Response<Unit>
}
