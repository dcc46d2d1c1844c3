/*
 * Output contract that DeviceLogHandler drives: write entries, flush, test size, rotate and
 * archive files.
 */
package com.talvario.sdk.clog;

import java.io.IOException;

interface LogWriter {
    void write2(LogEntry logEntry);
    void rotate() throws IOException;
    LogFormat getFormat();
    boolean needsRotation();
    void flush() throws IOException;
    void finalizeRotation();
}
