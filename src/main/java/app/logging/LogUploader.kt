package app.logging

import com.calnoto.consumer.data.logging.LogRequest

interface LogUploader {
  /**
   * Suspending upload; the result comes back through the continuation.
   */
  suspend fun upload(logs: List<LogRequest.Message>): RestResponse<Unit>
}
