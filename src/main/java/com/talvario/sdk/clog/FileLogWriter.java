/*
 * Appends formatted log entries to a single live file named clog in the write directory. The file
 * is opened lazily, and each new file starts with a start event and a file index kept in
 * SharedPreferences. On rotation, the live file gets an end event and is closed, then
 * bzip2-compressed into a timestamp-named archive and moved to the upload directory, where
 * CLogUploader picks it up. write2, rotate, flush and finalizeRotation throw unless called from
 * the thread that built the writer; DeviceLogHandler arranges this by creating it while handling
 * MSG_INIT.
 */
package com.talvario.sdk.clog;

import android.content.SharedPreferences;
import android.util.Log;

import com.talvario.sdk.CLog;
import com.talvario.sdk.Clock;
import com.talvario.sdk.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

class FileLogWriter implements LogWriter {
    private OutputStreamWriter writer;
    private final File logDir;
    private final SharedPreferences prefs;
    private final LogFormat format;
    private final DeviceInfo deviceInfo;
    private final LogFormatter formatter;
    /**
     * Index of the open file, loaded from and saved to SharedPreferences in getWriter and passed
     * to the formatter with every line.
     */
    private long fileIndex = 0;
    /**
     * Most recent entry written; the formatter's start and end events use it, and flush does
     * nothing while it is null.
     */
    private LogEntry lastEntry;
    private final long threadId;
    private final File uploadDir;

    public FileLogWriter(File logDir, File uploadDir,
                         SharedPreferences prefs,
                         LogFormat format,
                         DeviceInfo deviceInfo) {
        this.logDir = logDir;
        this.uploadDir = uploadDir;
        this.prefs = prefs;
        this.format = format;
        LogFormatter logFormatter = null;
        // JSON and RAW each get their own formatter; any other value logs a warning and leaves
        // formatter null.
        switch (format) {
            case JSON:
                logFormatter = new JsonLogFormatter();
                break;
            case RAW:
                logFormatter = new PlainLogFormatter();
                break;
            default:
                CLog.w("CLogger", "Unexpected logformat " + format);
        }
        this.formatter = logFormatter;
        this.deviceInfo = deviceInfo;
        // Captured here so checkThread can reject calls from any other thread.
        threadId = Thread.currentThread().getId();
        FileUtils.dumpDirList("CLogger", uploadDir, "log-upload");
        FileUtils.dumpDirList("CLogger", logDir, "log-write");
    }

    private void checkThread() {
        final long curThreadId = Thread.currentThread().getId();
        if (threadId != curThreadId) {
            throw new RuntimeException("CLogger supports single-threaded access." +
                    " Called from thread " + curThreadId + " instead of " + threadId );
        }
    }
    @Override
    public void write2(LogEntry entry) {
        checkThread();
        // Set before getWriter runs, so the start event of a newly opened file refers to this
        // entry.
        lastEntry = entry;
        try {
            getWriter().write(formatter.format(entry, deviceInfo, fileIndex));
        } catch (IOException e) {
            // Write failures are reported only for WARN and ERROR entries; lower levels are
            // dropped silently.
            if (entry.level == CLogLevel.WARN || entry.level == CLogLevel.ERROR) {
                Log.e("CLogger", "Failed to write " + entry.level
                        + " log line " + entry.tag + " " + e);
            }
        }
    }

    @Override
    public void rotate() throws IOException {
        checkThread();
        Log.d("CLogger", "rotate start");
        // If no file was opened during this writer's lifetime, nothing is closed, compressed or
        // moved, even when a clog file exists on disk.
        if (writer != null) {
            final String endNotice = formatter.formatEvent("CLogger", lastEntry, false, deviceInfo, fileIndex);
            writer.write(endNotice);
            writer.flush();
            writer.close();
            // Cleared so the next write reopens through getWriter; since the old file is gone,
            // that write starts a new file with a fresh index.
            writer = null;
            finalizeRotation();
        }
    }

    @Override
    public LogFormat getFormat() {
        return format;
    }

    @Override
    public boolean needsRotation() {
        final File logFile = currentFile();
        if (!logFile.exists()) {
            return false;
        }
        // Threshold in bytes. Bytes still buffered in the writer are not counted, so the file's
        // content can run past it until a flush.
        final boolean rotate = logFile.length() >= 5221376L;
        Log.v("CLogger", "needsRotation " + rotate);
        return rotate;
    }

    public File newArchiveFile() {
        // The name is the current time plus the bzip2 suffix; CLogUploader strips the suffix to
        // send this timestamp.
        return new File(logDir, Clock.now()
                + CLogConstants.BZIP2_SUFFIX);
    }

    public File currentFile() {
        return new File(logDir, "clog");
    }

    @Override
    public void flush() throws IOException {
        checkThread();
        // When nothing has been written since construction, the flush is skipped, so no file
        // containing only a header gets created.
        if (lastEntry != null) {
            getWriter().flush();
        }
    }

    public OutputStreamWriter getWriter() throws IOException {
        if (writer == null) {
            Log.d("CLogger", "write: opening log file");
            final File logFile = currentFile();
            boolean isNew = !logFile.exists();
            // The stored index is read on every open. Example: with 7 stored and no clog file, the
            // index becomes 8, is written back and goes into the start event; an existing clog
            // file keeps 7 and gets no new header.
            fileIndex = prefs.getLong("clog_file_index_key", 0);
            writer = openWriter(logFile);
            if (isNew) {
                fileIndex++;
                prefs.edit().putLong("clog_file_index_key",
                        fileIndex).apply();
                Log.d("CLogger", "getWriter: writing header index=" + fileIndex);
                final OutputStreamWriter ofw = this.writer;
                ofw.write(formatter.formatEvent("CLogger",
                                lastEntry, true, deviceInfo,
                                fileIndex));
            } else {
                Log.d("CLogger", "getWriter: re-opened index=" + fileIndex);
            }
        }
        return writer;
    }

    private OutputStreamWriter openWriter(File logFile) throws FileNotFoundException {
        // Opens in append mode, so reopening continues an existing clog file; the writer uses the
        // platform default charset and buffers until flushed.
        return new OutputStreamWriter(new BufferedOutputStream(
                new FileOutputStream(logFile, true)));
    }

    @Override
    public void finalizeRotation() {
        checkThread();
        // Works from the file on disk rather than the open writer, so DeviceLogHandler can call it
        // during init to archive a file written in an older format.
        final File logFile = currentFile();
        if (logFile.exists()) {
            final File out = newArchiveFile();
            FileUtils.compressFile("CLogger", logFile, out,
                    CLogConstants.BZIP2_COMPRESSION);
            // The live file is removed once it is compressed into the archive, before the archive
            // is moved.
            logFile.delete();
            final File dest = new File(uploadDir, out.getName());
            final boolean result = out.renameTo(dest);
            // A failed move is retried once after one second; if that also fails, the archive
            // stays in the write directory.
            if (!result) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Log.e("CLogger", "finalizeRotation", e);
                }
                if (out.renameTo(dest)) {
                    Log.i("CLogger", "Rotation succeeded on second attempt");
                } else {
                    Log.w("CLogger", "Rotation failed on second attempt! File will be deleted");
                }
            }
            Log.d("CLogger", "rotate: "
                    + dest.getAbsolutePath() + " " + dest.getName());
        }
        // Runs even when no live file existed; the count cleanDir returns is only logged.
        int count = FileUtils.cleanDir("CLogger", logDir);
        if (count > 0) {
            Log.i("CLogger", "Successfully deleted " + count + " old files in write directory");
        }
    }

}
