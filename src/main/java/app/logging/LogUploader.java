package app.logging;

import com.calnoto.consumer.data.logging.LogRequest;

import java.util.List;

public interface LogUploader {
  /**
   * Suspending upload; the result comes back through the continuation.
   */
  Object upload(List<LogRequest.Message> logs, qi.d_2<? super RestResponse<mi.r_2>> continuation);
}
