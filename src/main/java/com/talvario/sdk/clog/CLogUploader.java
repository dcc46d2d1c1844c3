/*
 * Uploads bzip2-compressed log archives from the upload directory to the log server, one HTTP POST
 * per file. uploadWaitingLogs drives a run: it builds an OkHttpClient and a request builder with
 * createHttpClient, calls uploadLogFile for each file until one reports a stop, drops both with
 * reset, then reports whether archives remain. The client and builder are shared fields, so
 * uploadLogFile throws IllegalStateException unless createHttpClient ran first. Files that were
 * sent and files rejected with a 4xx code are deleted; other failures keep the file for a later
 * run.
 */
package com.talvario.sdk.clog;

import okhttp3.Call;
import com.talvario.sdk.CLog;
import com.talvario.sdk.CoreEnv;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.TrustKitManager;
import com.talvario.sdk.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Ships logs in the waiting folder to the log server.
 * Deletes logs when they're confirmed uploaded, or get a 4xx error during upload
 */
public class CLogUploader {
    private final File logDir;
    private final String baseUrl;
    private final CoreEnv env;
    private PassThruRequester.CmtRequestBuilder requestBuilder;
    private OkHttpClient httpClient;

    /**
     * Uploads from the app-private directory named LOG_UPLOAD_DIR (mode 0), which Context.getDir
     * creates when it is absent.
     */
    public CLogUploader(CoreEnv env) {
        this(env,
                env.getContext().getDir(CLogConstants.LOG_UPLOAD_DIR, 0),
                getBaseUrl(env));
    }

    /**
     * Reads the server base URL from the environment's SharedPreferences and falls back to a
     * built-in default when the key is absent; a null result throws instead of building requests
     * against no host.
     */
    private static String getBaseUrl(CoreEnv env) {
        String url = env.getSp().getString("remote_logging_base_url",
                "https://mobile-log.vendor.example");
        if (url == null) {
            throw new IllegalStateException("No value for remote_logging_base_url");
        }
        return url;
    }

    public CLogUploader(CoreEnv env, File logDir, String baseUrl) {
        this.env = env;
        this.logDir = logDir;
        this.baseUrl = baseUrl;
    }

    /**
     * @return true if log files are still waiting to be uploaded after this run, false otherwise.
     */
    public boolean uploadWaitingLogs() {
        // With no API key, no request is attempted and false is returned, so callers see nothing
        // pending and do not retry.
        if (env.getConfiguration().getApiKey() == null) {
            CLog.e("CLogUploader", "Cannot upload logs without API Key");
            return false;
        }
        FileUtils.dumpDirList("CLogUploader", logDir, "log-upload");
        // Only names ending in the bzip2 suffix are picked up; listFiles returns null when the
        // directory cannot be read, and that is handled like an empty result.
        final File[] files = logDir.listFiles((dir, name) -> acceptsLogFile(dir, name));
        if (null == files || files.length == 0) {
            CLog.i("CLogUploader", "uploadWaitingLogs: no files to upload");
            return false;
        } else {
            final int total = files.length;
            createHttpClient();
            int success = 0;
            // Files go one at a time in listFiles order, which is unspecified, and the first false
            // from uploadLogFile stops the run. Example: with three files where the second gets a
            // 503, success is 1, the loop breaks, and the second and third stay on disk.
            for (File file : files) {
                if (uploadLogFile(file)) {
                    success++;
                } else {
                    CLog.d("CLogUploader", "Done shipping for now");
                    break;
                }
            }

            CLog.i("CLogUploader", "uploadWaitingLogs " + success + "/" + total);
            reset();

            // Re-lists after the run, so any archive still present, including ones skipped after
            // the break, makes the result true and the worker retries.
            final File[] remainingFiles = logDir.listFiles((dir, name) -> acceptsRemainingLogFile(dir, name));
            boolean attemptedUpload = null != remainingFiles && remainingFiles.length != 0;
            return attemptedUpload;
        }
    }

    /**
     * Creates the httpClient with the SSL socket factory from TrustKitManager
     * and the request builder used for uploads.
     */
    public void createHttpClient() {
        httpClient = TrustKitManager.get().addSslSocketFactory(
                new OkHttpClient().newBuilder()).build();
        requestBuilder = new PassThruRequester.CmtRequestBuilder(baseUrl, env.getConfiguration(),
                env.getSecretsProvider());
    }

    /**
     * Discards the httpClient and the request builder.
     */
    public void reset() {
        httpClient = null;
        requestBuilder = null;
    }

    /**
     * Counts waiting archives without uploading: 0 when the directory can't be listed (null) and
     * -1 when listing throws, so a negative value means the count is unknown.
     */
    public int getPendingFileCount() {
        try {
            File[] files = logDir.listFiles((file, name) -> acceptsPendingLogFile(file, name));
            return files == null ? 0 : files.length;
        } catch (Exception e) {
            CLog.e("CLogUploader", "getPendingFileCount", e);
            return -1;
        }
    }

    /**
     * All three filters apply the same suffix test; remaining, waiting and pending all mean
     * compressed archives in the upload directory.
     */
    private static boolean acceptsRemainingLogFile(File file, String name) {
        return name.endsWith(CLogConstants.BZIP2_SUFFIX);
    }

    private static boolean acceptsLogFile(File dir, String name) {
        return name.endsWith(CLogConstants.BZIP2_SUFFIX);
    }

    private static boolean acceptsPendingLogFile(File file, String name) {
        return name.endsWith(CLogConstants.BZIP2_SUFFIX);
    }

    public boolean uploadLogFile(File logFile) {
        Response response = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("prefix", "clog");
        // FileLogWriter.newArchiveFile names each archive Clock.now() plus the bzip2 suffix, so
        // stripping the suffix recovers that timestamp for the timestamp parameter.
        String timestamp = logFile.getName().replace(CLogConstants.BZIP2_SUFFIX, "");
        params.put("timestamp", timestamp);
        // These checks run before any request, so a call made without createHttpClient fails fast
        // with IllegalStateException.
        if (requestBuilder == null) {
            throw new IllegalStateException("CmtRequestBuilder not initialized");
        }
        if (httpClient == null) {
            throw new IllegalStateException("OkHttpClient not initialized");
        }
        Request.Builder builder = requestBuilder.getRequestBuilder("VTrack/log",
                params, null);
        // The body is the compressed file bytes as they are on disk, so this header tells the
        // server to bzip2-decode them.
        builder.addHeader("Content-Encoding", "bzip2");
        builder.post(RequestBody.create(logFile,
                PassThruRequester.TEXT_MEDIA_TYPE));
        Request request = builder.build();
        CLog.v("CLogUploader", "attempting POST to " + request);
        try {
            // execute() blocks the calling thread until the response arrives; WorkManager runs the
            // worker's doWork off the main thread.
            response = ((Call) httpClient.newCall(request)).execute();
            if (response.isSuccessful()) {
                CLog.d("CLogUploader", "Sent and now deleting " + logFile.getName());
                logFile.delete();
            } else {
                int code = response.code();
                boolean shouldKeep;
                // A 4xx means the server will not accept this file, so it is deleted and true is
                // returned to keep the loop going. A 5xx or any other non-success code keeps the
                // file and returns false to stop the run for now.
                if (code >= 400 && code < 500) {
                    CLog.w("CLogUploader", "Server rejected " + logFile.getName() + " code=" + code);
                    logFile.delete();
                    shouldKeep = true;
                } else {
                    CLog.i("CLogUploader", "Failed sending " + logFile.getName() + " code=" + code);
                    shouldKeep = false;
                }
                return shouldKeep;
            }
        } catch (IOException e) {
            CLog.w("CLogUploader", "Exception uploading " + logFile.getName() + " " + e);
            return false;
        } finally {
            // Closing the response on every path releases the connection, including after the
            // early returns above.
            if (null != response) {
                response.close();
            }
        }
        // Reached only after a 2xx response, whose file has already been deleted.
        return true;
    }
}
