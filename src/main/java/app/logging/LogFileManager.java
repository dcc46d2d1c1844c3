package app.logging;

import com.calnoto.consumer.data.remoteconfig.LogLevel;

/**
 * Interface for managing log uploading.
 */
public interface LogFileManager {
  /**
   * Plants the log tree.
   */
  void install();

  /**
  * Set a new log level on the logger.
  * @param logLevel The new log level.
  */
  void setLogLevel(LogLevel logLevel);

  /**
   * Schedule uploads for all remaining log files.
   */
  void scheduleUploads();

  /**
   * Watches the log directory while the app is in the foreground and schedules uploads when
   * logs cycle.
   */
  void enableUploading();
}
