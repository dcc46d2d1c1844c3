/*
 * Moves finished tick data files from the app-private "uploads" directory to a backend. It uploads
 * directly through S3Uploader when the AWS SDK class is present and the configuration allows it,
 * and otherwise through an HTTP proxy via ProxyFileUploader. The public request methods
 * (onTripStart, onTripStop, rotate, sync and uploadInterruptedTrip) only post messages to one
 * lazily created HandlerThread, so closing files, registering datasets and syncing all run one at
 * a time on that thread. syncNow is the core pass: it checks authentication, file readiness,
 * network and AWS tokens, uploads pending files, notifies the backend, stores whether
 * notifications are still owed, and schedules a WorkManager retry when work remains. A single
 * instance lives in a static field and is created by the first get call.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Keep;

import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.internal.types.EnqueuedWorkRequest;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.UploadResult;
import com.talvario.sdk.tuple.BatteryTuple;
import com.talvario.sdk.tuple.NetworkActivityTuple;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.AwsTokens;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.WorkManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
/**
 * Both directories, the dataset backend, the token task and the AWS-availability flag are fixed at
 * construction, while handler is created on demand.
 */
class TickUploader
{
    /**
     * Message codes for TickUploadHandler; each request method sets one as msg.what and
     * handleMessage switches on it, only logging any other value.
     */
    public static final int ROTATE = 1000;
    public static final int END_TRIP = 1001;
    public static final int SYNC = 1002;
    public static final int START_TRIP = 1003;
    public static final int INTERRUPTED_TRIP = 1004;

    /**
     * Path handed to the request builder for every proxy upload, with filename and token passed as
     * parameters.
     */
    public static final String TICKS_PROXY_UPLOAD_PATH = "upload";

    /**
     * Equals 1,209,600 seconds; isFailed drops a file only when both its modification time and its
     * recorded creation time are older than this.
     */
    public static final long MAX_AGE_SEC = 2L * 7L * 24L * 3600L; // 2 weeks

    // if file timestamp is further in future than this then just allow code to reject it
    public static final long REJECT_FUTURE_SEC = -3 * 24 * 60 * 60L;



    /**
     * True only when the AWS SDK exception class loaded at construction; useAwsUpload combines it
     * with the proxy-only setting.
     */
    private final boolean awsAvailable;

    /**
     * rawDir is the private "fil" directory and uploadsDir the "uploads" one; every entry in
     * uploadsDir counts as a pending upload until it is deleted after upload or judged failed.
     */
    private final File rawDir, uploadsDir;
    private final DatasetSyncManager backend;
    /**
     * Created lazily by getHandler and guarded by handlerLock, so it should be read through
     * getHandler rather than directly.
     */
    private TickUploadHandler handler;
    private final AppServerAwsTokensTask awsTokensTask;
    private final CoreEnv coreEnv;
    private final Object handlerLock = new Object();

    /**
     * Shared by both get overloads and replaced by set.
     */
    private static TickUploader instance = null;

    public static final String TAG = "TickUploader";

    /**
     * Bundles a trip's stop tuple with its callback so both travel in one Message obj to the
     * handler thread.
     */
    public static class TripEndRequest
    {
        public final StartStopTuple tuple;
        public final TickUploadCallback callback;

        public TripEndRequest(final StartStopTuple tuple, final TickUploadCallback callback)
        {
            this.tuple = tuple;
            this.callback = callback;
        }
    }

    /**
     * Uploads one file per call by HTTP POST to the proxy, returning true when the file may be
     * deleted and false when it should be kept for a later attempt.
     */
    public static class ProxyFileUploader implements UploadCallback
    {
        /**
         * Built per uploader instance; TrustKitManager.get() throws IllegalArgumentException
         * unless TrustKitManager.get(Context, boolean) has already run.
         */
        public final OkHttpClient client = TrustKitManager.get().addSslSocketFactory(new OkHttpClient().newBuilder()).build();
        public final PassThruRequester.CmtRequestBuilder requestBuilder;
        public final String authToken;

        public ProxyFileUploader(final String authToken, final PassThruRequester.CmtRequestBuilder requestBuilder)
        {
            this.requestBuilder = requestBuilder;
            this.authToken = authToken;
        }

        /**
         * Each request carries the file name and auth token as parameters plus a user-id header;
         * the body is the raw file bytes, labelled as bzip2-encoded.
         */
        @Override
        public boolean uploadFile(final int traceID, final File file) throws UploaderException
        {
            final HashMap<String, String> params = new HashMap<>();
            params.put("filename", file.getName());
            params.put("token", authToken);

            final Request.Builder builder = requestBuilder.getRequestBuilder(TICKS_PROXY_UPLOAD_PATH, params, null);
            builder.addHeader("X-Cmt-Userid", requestBuilder.sessionProvider.getUserSecret());
            builder.addHeader("Content-Encoding", "bzip2");
            builder.post(RequestBody.create(file, PassThruRequester.JSON_MEDIA_TYPE));
            final Request request = builder.build();
            final String requestStr = request.toString();
            CLog.v(TAG, "Posting file " + file + " to " + requestStr);
            // Declared outside the try block so the finally block can close it on every path,
            // including early returns and exceptions.
            Response response = null;

            try
            {
                // execute() blocks the calling thread until the response arrives; a transport
                // failure surfaces as IOException.
                response = ((okhttp3.Call) client.newCall(request)).execute();

                int code = response.code();
                // Status handling: 400 counts as success, while 401, other 4xx codes and
                // everything else return false after logging at different levels, so upload()
                // keeps the file unless isFailed discards it.
                if (!response.isSuccessful())
                {
                    if (code == 400) {
                        // a 400 means the file was already uploaded; treat as success so it gets deleted
                        CLog.i(TAG, traceID + " proxy upload, duplicate, " + file.getName() + " backup code=" + code);
                        return true;
                    } else if (code == 401)
                    {
                        CLog.e(TAG, traceID + " Bad api_key");
                    } else if (code > 400 && code < 500)
                    {
                        CLog.w(TAG, traceID + " proxy upload rejected, code=" + code + " for " + file.getName());
                    } else
                    {
                        CLog.e(TAG, traceID + " proxy upload failed, code=" + code + " for " + file.getName());
                    }
                    return false;
                }
                CLog.d(TAG, traceID + " proxy upload OK " + file.getName() + " code=" + code);
                return true;
            } catch (IOException e)
            {
                CLog.i(TAG, traceID + " proxy upload IOException, " + requestStr + " " + e);
                return false;
            } catch (Exception e)
            {
                throw new UploaderException(traceID + " proxy upload failed, " + requestStr + " " + e);
            } finally
            {
                if (response != null)
                {
                    response.close();
                }
            }
        }
    }

    /**
     * Deletes every file in both directories, then closes the current filter-engine file; syncNow
     * calls this when the user is no longer authenticated.
     */
    private void deregisterDevice()
    {
        FileUtils.cleanDir(TAG, rawDir);
        FileUtils.cleanDir(TAG, uploadsDir);

        String closedFile = closeFilterFile();
        InfoLog.logInfoMessage("deregisterDevice FE file ", closedFile, TAG);
    }

    /**
     * Close the current filter engine file and return its name.
     */
    private String closeFilterFile()
    {
        // Any exception from closing is wrapped by FilterEngineErrors and thrown; no caller in
        // this class catches it.
        try
        {
            return coreEnv.getFilterEngine().closeFile();
        } catch (Exception e)
        {
            throw FilterEngineErrors.wrapFilterEngineError(e,
                    new StringBuilder("exception thrown when trying to close filterengine file: "),
                    TAG, e);
        }
    }


    /**
     * Checked and created under handlerLock so concurrent first callers share one HandlerThread
     * and one handler; the thread is started before its Looper is read.
     */
    public TickUploadHandler getHandler()
    {
        synchronized (handlerLock)
        {
            if (handler == null)
            {
                CLog.v(TAG, "creating handler");
                HandlerThread handlerThread = new ConcurrentUtils.MonitoredHandlerThread("CmtTickUploader", true);
                handlerThread.start();
                handler = new TickUploadHandler(handlerThread.getLooper());
            }
            return handler;
        }
    }

    /**
     * The first call of either get overload fixes the CoreEnv; later calls return the same
     * instance and ignore their argument.
     */
    public static synchronized TickUploader get(Context context)
    {
        if (instance == null)
        {
            instance = new TickUploader(new DefaultCoreEnv(context));
        }
        return instance;
    }

    public static synchronized TickUploader get(CoreEnv coreEnv)
    {
        if (instance == null)
        {
            instance = new TickUploader(coreEnv);
        }
        return instance;
    }

    /**
     * Replaces the instance returned by both get overloads; passing null makes the next get build
     * a new one.
     */
    public static synchronized void set(TickUploader tickUploader) {
        instance = tickUploader;
    }

    public AwsTokens getAwsTokens()
    {
        return AwsTokens.get();
    }

    /**
     * The handler then marks a trip as recording and closes the current filter file.
     */
    public void onTripStart()
    {
        getHandler().sendEmptyMessage(START_TRIP);
    }

    /**
     * Returns at once; the handler thread closes the file and, for a non-phantom trip, records the
     * dataset and queues a SYNC message.
     */
    public void onTripStop(final StartStopTuple tuple, TickUploadCallback callback)
    {
        final Message msg = Message.obtain();
        msg.what = END_TRIP;
        msg.obj = new TripEndRequest(tuple, callback);
        getHandler().sendMessage(msg);
    }

    /**
     * The null check matters because the handler later passes the callback to syncNow, which calls
     * callback.finished; arg1 carries rescheduleUploads as 1 or 0.
     */
    public void rotate(TickUploadCallback callback, final boolean rescheduleUploads)
    {
        if (callback == null)
        {
            throw new IllegalArgumentException("rotate called with null callback");
        }
        CLog.d(TAG, callback.id + " rotate");
        final Message msg = Message.obtain();
        msg.what = ROTATE;
        msg.arg1 = rescheduleUploads ? 1 : 0;
        msg.obj = callback;
        getHandler().sendMessage(msg);
    }

    /**
     * Queues a sync with no rescheduling and no log upload; the id is logged here and again by the
     * three-argument overload.
     */
    public void sync(TickUploadCallback callback)
    {
        CLog.d(TAG, callback.id + " sync");
        sync(callback, false, false);
    }

    /**
     * Use sync() to have TickUploader do the work.
     * Use syncNow() to do it right now on the calling thread.
     *
     * @param rescheduleUploads if true schedule a background upload when work remains.
     */
    public void sync(TickUploadCallback callback, final boolean rescheduleUploads, final boolean uploadLogs)
    {
        CLog.d(TAG, callback.id + " sync");
        // arg1 and arg2 carry the two flags as 1 or 0, and handleMessage decodes them by comparing
        // with 1.
        final Message msg = Message.obtain();
        msg.what = SYNC;
        msg.arg1 = rescheduleUploads ? 1 : 0;
        msg.arg2 = uploadLogs ? 1 : 0;
        msg.obj = callback;
        getHandler().sendMessage(msg);
    }
    /**
     * Must be called on a worker thread (use sync() to do this from any context).
     *
     * @param rescheduleUploads if true schedule a background upload when work remains.
     */
    public void syncNow(boolean rescheduleUploads, boolean uploadLogs, TickUploadCallback callback)
    {
        // An unauthenticated user has local data wiped and the callback is told nothing remains,
        // so no retry follows.
        if (!coreEnv.getUserManager().isAuthenticated()) {
            deregisterDevice();
            callback.finished(false);
            return;
        }
        CLog.d(TAG, callback.id + " syncNow start");

        boolean needsReschedule = false;
        // When pending files are not ready, the sync ends with finished(true) so the caller treats
        // work as still outstanding.
        if (!hasFeFinishedWritingTickFiles()) {
            CLog.i(TAG, callback.id + " sync giving up for now because FE file is not ready");
            callback.finished(true);
            return;
        }
        // Sampled before the network check so the no-network path can still report whether files
        // are waiting.
        boolean pendingUploads = hasPendingUploads();
        // Check that network connection is available
        if (!coreEnv.getConnectionManager().isNetworkAvailable()) {
            // Both branches only log; the outcome is the same deferral either way.
            if (coreEnv.getConfiguration().isUploadOnWifiOnly() && !coreEnv.getConnectionManager().isWiFiConnected()) {
                CLog.i(TAG, callback.id + " deferring ticks upload because upload via wifi only " +
                        "is set to true and there is no wifi available");
            } else {
                CLog.i(TAG, callback.id + " deferring ticks upload because no network is available");
            }
            if (rescheduleUploads) {
                // schedule another upload
                CLog.v(TAG, "scheduling trip upload");
                scheduleTickUpload("TickUploader-syncNow");
            }

            callback.finished(pendingUploads);
            return;
        }
        // Defaults to true when the key was never stored, so such a sync always tries a backend
        // notification; the value is written back near the end of this method.
        boolean pendingNotifications = coreEnv.getSp().getBoolean("HAS_PENDING_NOTIFICATIONS", true);
        AwsTokens awsTokens = getAwsTokens();
        String awsRegion = coreEnv.getInternalConfiguration().getAwsRegion();
        CLog.v(TAG, callback.id + " AwsTokens=" + awsTokens);

        boolean tokensAvailable = true;
        // With AWS upload in use, a missing region ends the sync without storing
        // HAS_PENDING_NOTIFICATIONS or scheduling a retry. Missing tokens are fetched once, and a
        // failed fetch skips uploading and notifying but still runs the bookkeeping below.
        if (awsRegion == null && useAwsUpload()) {
            String e = "Attempting to upload ticks with unset aws region";
            CLog.w(TAG, e);
            callback.finished(pendingUploads);
            return;
        } else if (awsTokens == null && useAwsUpload()) {
            NetworkResultStatus result = awsTokensTask.makeRequest();
            if(result != NetworkResultStatus.SUCCESS) {
                CLog.w(TAG, callback.id + " Failed to refresh AWS tokens");
                tokensAvailable = false;
            }
        }


        if (tokensAvailable) {
            boolean newData = false;
            if (pendingUploads) {
                UploadResult uploadResult;
                // Left null when AWS upload is off, which makes uploadWaitingFiles use the proxy.
                S3Uploader fileUploader = null;

                if(useAwsUpload()) {
                    SecretsProvider secretsProvider = coreEnv.getUserManager().getSecretsProvider();
                    fileUploader = new S3Uploader(
                            secretsProvider.getUserSecret(),
                            coreEnv.getConfiguration().getDeviceID(),
                            coreEnv.getInternalConfiguration().getUploadsBucketName(),
                            coreEnv.getInternalConfiguration().getS3endpoint(), awsRegion);
                }
                uploadResult =  uploadWaitingFiles(callback.id, fileUploader);
                // Any successful upload marks new data and forces a notification, even if the
                // stored flag was false.
                if (uploadResult.uploadedDatasets.size() > 0) {
                    newData = true;
                    pendingNotifications = true;
                }

                // Checked again because uploads delete files; files kept after a failure still
                // count as pending.
                pendingUploads = hasPendingUploads();

                CLog.v(TAG, callback.id + " Finished uploading waiting files");
            } else {
                CLog.v(TAG, callback.id + " No pending uploads");
            }
            if(pendingNotifications) {
                CLog.v(TAG, callback.id + " Notifying backend");
                // notifyBackend's result is stored as the pending flag, so false here means the
                // notification went through.
                pendingNotifications = backend.notifyBackend(useAwsUpload());
                CLog.v(TAG, callback.id + " Finished notifying backend, succeeded=" + !pendingNotifications);
                if (!pendingNotifications) {
                    newData = true;
                }
            } else {
                CLog.v(TAG, callback.id + " Skipping notifying backend");
            }

            // The datasets table is synced only when nothing is left to notify.
            if(!pendingNotifications) {
                backend.syncDatasetsTable();
            }
            // Sent when a file was uploaded or a notification succeeded.
            if (newData) {
                Intent intent = new Intent("com.talvario.action.LOCAL_TRIP_LIST_CHANGED");
                coreEnv.getLocalBroadcastManager().sendBroadcast(intent);
            }
        }
        // Reached even when tokens were unavailable, provided the sync passed the earlier early
        // returns.
        NetworkActivityTuple networkTuple = NetworkActivityTuple.getTuple();
        if (networkTuple != null) {
            TupleWriter.writeNetworkActivityTuple(networkTuple);
        } else {
            CLog.d(TAG, callback.id + " NetworkActivityTuple was null");
        }

        // A stored last drive id alone is enough to request a reschedule.
        boolean lastDriveExists = (backend.getLastDriveId() != null);

        // apply() writes asynchronously; the next sync reads this flag near its start.
        coreEnv.getSp().edit().putBoolean("HAS_PENDING_NOTIFICATIONS", pendingNotifications).apply();

        // Example: all files uploaded and the notification sent, but a last drive id still stored,
        // gives needsReschedule true and callback.finished(true).
        if (pendingUploads || pendingNotifications || lastDriveExists) {
            needsReschedule = true;
        }

        CLog.i(TAG, callback.id + " sync ended needsReschedule=" + needsReschedule +
                " pendingUploads=" + pendingUploads + " pendingNotifications=" + pendingNotifications +
                " lastDriveExists=" + lastDriveExists);

        // A retry is queued only when the caller asked for rescheduling.
        if (needsReschedule && rescheduleUploads) {
            // schedule another upload
            CLog.v(TAG, "scheduling trip upload");
            scheduleTickUpload("TickUploader-syncNow");
        }

        // Log upload is requested regardless of how the sync turned out.
        if (uploadLogs) {
            CLog.v(TAG, "uploading device logs");
            CLog.scheduleUpload();
        }

        callback.finished(needsReschedule);
    }

   /**
    * Lists uploadsDir, turns its entries into TimestampedFiles (deleting any that cannot be
    * parsed) and uploads them with the given S3 uploader or a new proxy uploader. It returns the
    * createTime strings of uploaded files and whether any entry is left in the directory; a null
    * listing yields an empty result with nothing pending.
    */
   public UploadResult uploadWaitingFiles(int traceID, S3Uploader fileUploader)
   {
       FileUtils.dumpDirList("TickUploader", uploadsDir, traceID + " uploadWaitingFiles");
       File[] uploadFiles = getPendingUploadFiles();
       if (uploadFiles == null)
       {
           List<String> uploaded = new ArrayList<>();
           return new UploadResult(uploaded, false, 0L);
       }
       int filesToUpload = uploadFiles.length;
       List<String> uploaded = new ArrayList<>();
       List<TimestampedFile> tickFiles = getTickFiles(uploadFiles);
       if(!tickFiles.isEmpty()) {
           if (fileUploader != null) {
               upload(traceID, tickFiles, uploaded, fileUploader);
           } else {
               CLog.i(TAG, traceID + " Switching to proxy " + proxyBaseUrl());
               upload(traceID, tickFiles, uploaded, new ProxyFileUploader(coreEnv.getInternalConfiguration().getAwsToken(), new PassThruRequester.CmtRequestBuilder(proxyBaseUrl(), coreEnv.getConfiguration(), coreEnv.getSecretsProvider())));
           }
       }

       if (filesToUpload > 0)
       {
           // uploaded.get(0) is the first file uploaded in this pass; with nothing uploaded, the
           // log shows the text null.
           String oldest = uploaded.isEmpty() ? "null" : uploaded.get(0);
           BuilderInfoLog.appendAndLogInfo(new StringBuilder().append(traceID).append(" uploaded ").append(uploaded.size()).append("/").append(filesToUpload).append(" files, oldest="), oldest, TAG);
       }

       // Listed again so the result reflects deletions made during upload.
       uploadFiles = getPendingUploadFiles();
       boolean pendingUploads = uploadFiles != null && uploadFiles.length > 0;
       return new UploadResult(uploaded, pendingUploads, 0L);
   }

   private String proxyBaseUrl()
   {
      // A stored proxy_server_base_url overrides the built-in default.
      return coreEnv.getSp().getString("proxy_server_base_url", "https://mobile-proxy.example");
   }

   /**
    * Example: with the AWS SDK present but onlyUploadViaProxy true, this returns false, so syncNow
    * skips the region and token checks and uploadWaitingFiles gets a null S3 uploader.
    */
   public boolean useAwsUpload()
   {
      return awsAvailable && !coreEnv.getInternalConfiguration().onlyUploadViaProxy();
   }

   /**
    * Works in list order and removes each file from tickFiles, and from disk, once it is uploaded
    * or discarded. The first file that fails without being judged failed stops the loop, leaving
    * it and all later files for the next sync. uploadedTimes collects each uploaded file's
    * createTime as a string.
    */
   public void upload(int traceID, List<TimestampedFile> tickFiles, List<String> uploadedTimes, UploadCallback fileUploader)
   {
       Iterator<TimestampedFile> it = tickFiles.iterator();

       while (it.hasNext())
       {
           boolean uploaded = false;
           TimestampedFile tf = it.next();
           try
           {
               uploaded = fileUploader.uploadFile(traceID, tf.file);
               if (uploaded) {
                   uploadedTimes.add("" + tf.createTime);
                   tf.file.delete();
                   CLog.d(TAG, traceID + " uploaded " + tf.createTime);
                   it.remove();
               }
           } catch (UploaderException e)
           {
               CLog.e(TAG, traceID + " UploaderException", e);
           }

           if (!uploaded)
           {
               if (isFailed(traceID, tf)) {
                   tf.file.delete();
                   it.remove();
               } else
               {
                   CLog.i(TAG, traceID + " Stopping uploads");
                   return;
               }
           }
       }
   }

    /**
     * Returns true when a file should be dropped unsent: too small, older than MAX_AGE_SEC by both
     * clocks, or more than three days ahead by both. Ages are in seconds and go negative for
     * future timestamps, which is why REJECT_FUTURE_SEC is negative. Example: a file modified
     * 259,201 seconds ahead gives lastModNowSec -259,201, below -259,200, so it is rejected if its
     * createTime is also that far ahead.
     */
    public boolean isFailed(int traceID, TimestampedFile tf)
    {
        File file = tf.file;
        if (tf.isTooSmall())
        {
            CLog.w(TAG, traceID + " Failed to upload tick file " + file.getName() + " due to size (" + file.length() + " bytes) below minimum threshold (2 bytes)");
            return true;
        }

        // Both ages end in seconds: the file time is taken against System.currentTimeMillis, and
        // the creation time against Clock.now() divided down to seconds.
        long lastModNowSec = (System.currentTimeMillis() - file.lastModified()) / 1000L;
        long tSStartNowSec = (Clock.now() / 1000L) - tf.createTime;
        if (lastModNowSec > MAX_AGE_SEC && tSStartNowSec > MAX_AGE_SEC)
        {
            CLog.e(TAG, traceID + " Failed to upload " + file.getName());
            return true;
        }

        if (lastModNowSec < REJECT_FUTURE_SEC && tSStartNowSec < REJECT_FUTURE_SEC)
        {
            CLog.e(TAG, traceID + " Tossing file with ts too far in future " + file.getName());
            return true;
        }
        CLog.d(TAG, traceID + " Will try dataset later " + file.getName());
        return false;
    }

    /**
     * Entries that TimestampedFile.fromFile cannot parse are deleted from disk; the rest are
     * sorted by TimestampedFile's natural order, which sets the upload order.
     */
    public List<TimestampedFile> getTickFiles(File[] uploadFiles)
    {
        List<TimestampedFile> tickFiles = new ArrayList<>();
        for (File file : uploadFiles)
        {
            TimestampedFile ts = TimestampedFile.fromFile(file, TAG);
            if (ts == null)
            {
                file.delete();
            }
            else
            {
                tickFiles.add(ts);
            }
        }

        Collections.sort(tickFiles);

        return tickFiles;
    }

    /**
     * File.listFiles returns null when uploadsDir cannot be listed as a directory; every caller
     * here checks for null.
     */
    public File[] getPendingUploadFiles()
    {
        return uploadsDir.listFiles();
    }

    /**
     * The handler closes the filter file, registers it as a dataset for this drive id and
     * schedules background upload.
     */
    public void uploadInterruptedTrip(String driveId)
    {
        final Message msg = Message.obtain();
        msg.what = INTERRUPTED_TRIP;
        msg.obj = driveId;

        getHandler().sendMessage(msg);
    }

    /**
     * Counts every entry in uploadsDir, whether or not it later parses as a tick file.
     */
    public boolean hasPendingUploads()
    {
        File[] files = getPendingUploadFiles();
        return (files != null && files.length > 0);
    }

    /**
     * Enqueues one TickUploadWorker under a tag chosen by the wifi-only setting: UNMETERED when it
     * is set, CONNECTED otherwise. With ExistingWorkPolicy.KEEP, pending work under the same tag
     * is left in place, so repeated calls do not stack requests. Failed work retries with
     * exponential backoff starting at 30 seconds.
     */
    @Keep
    public EnqueuedWorkRequest scheduleTickUpload(final String traceId)
    {
        WorkManager workManager;

        workManager = WorkManager.getInstance(coreEnv.getContext());
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(TickUploadWorker.class);

        androidx.work.Constraints.Builder constraintsBuilder = new androidx.work.Constraints.Builder();

        String tag;
        if (coreEnv.getConfiguration().isUploadOnWifiOnly())
        {
            tag = "TickUploader-UNMETERED";
            constraintsBuilder.setRequiredNetworkType(NetworkType.UNMETERED);
        } else
        {
            tag = "TickUploader-CONNECTED";
            constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        }

        builder.addTag(tag);

        builder.setBackoffCriteria(androidx.work.BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS);

        CLog.i(TAG, "schedule, trigger=" + traceId + " tag=" + tag);

        androidx.work.Constraints constraints = constraintsBuilder.build();

        builder.setConstraints(constraints);

        OneTimeWorkRequest work = (OneTimeWorkRequest) builder.build();

        androidx.work.Operation op = workManager.enqueueUniqueWork(tag, androidx.work.ExistingWorkPolicy.KEEP, work);
        return new EnqueuedWorkRequest(work.getId(), op);
    }

    /**
     * Cancel any queued tick upload work, whichever network constraint it was scheduled with.
     */
    @Keep
    public void cancelTickUpload(String traceId)
    {
        WorkManager workManager;

        workManager = WorkManager.getInstance(coreEnv.getContext());
        CLog.i(TAG, "cancelling any existing Worker, trigger=" + traceId);

        // Both names are cancelled because either could hold the queued work, depending on the
        // wifi-only setting at scheduling time.
        workManager.cancelUniqueWork("TickUploader-UNMETERED");
        workManager.cancelUniqueWork("TickUploader-CONNECTED");
    }

    /**
     * Runs on the handler thread; the closed file is registered under the interrupted drive id,
     * and background upload is then scheduled instead of an in-thread sync.
     */
    private void handleInterruptedTrip(String interruptedDriveId)
    {
        // Finish tick file and initiate uploads
        String closeFilename = closeFilterFile();
        InfoLog.logInfoMessage("onInterruptedTrip: closeFile ", closeFilename, TAG);

        backend.addDataset(closeFilename, interruptedDriveId);
        scheduleTickUpload("TickUploader-onInterruptedTrip");
    }

    /**
     * Runs on the single CmtTickUploader thread, so tripRecording needs no locking and requests
     * are handled in posting order.
     */
    public class TickUploadHandler extends ConcurrentUtils.MonitoredHandler
    {
        /**
         * Set by START_TRIP and cleared by END_TRIP; while it is set, ROTATE leaves the open
         * filter file alone but still syncs.
         */
        private boolean tripRecording = false;

        public TickUploadHandler(Looper looper)
        {
            super("CmtTickUploader", looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case ROTATE:
                    setEvent("ROTATE");
                    if (tripRecording)
                    {
                        CLog.w(TAG, "Skipping rotate while recording trip");
                    } else
                    {
                        String closedFile = closeFilterFile();
                        InfoLog.logInfoMessage("Rotated ticks now, file=", closedFile, TAG);
                    }
                    // The sync runs directly on this thread with log upload off, even when the
                    // rotate itself was skipped.
                    syncNow(msg.arg1 == 1, false, (TickUploadCallback) msg.obj);

                    break;

                case END_TRIP:
                {
                    setEvent("END_TRIP");
                    // Cleared before the trip is wrapped up so later ROTATE messages close files
                    // again.
                    tripRecording = false;
                    final TripEndRequest tripEndRequest = (TripEndRequest) msg.obj;
                    handleEndTrip(tripEndRequest);
                    break;
                }

                case SYNC:
                    setEvent("SYNC");
                    syncNow(msg.arg1 == 1, msg.arg2 == 1, (TickUploadCallback) msg.obj);
                    break;

                case START_TRIP:
                {
                    setEvent("START_TRIP");
                    tripRecording = true;
                    // Closing here starts the trip in a new filter file; the closed one is only
                    // logged, not registered as a dataset.
                    String closedFile = closeFilterFile();
                    InfoLog.logInfoMessage("Rotated ticks at trip start, file=", closedFile, TAG);
                }
                break;

                case INTERRUPTED_TRIP:
                    setEvent("INTERRUPTED_TRIP");
                    String driveId = (String) msg.obj;
                    handleInterruptedTrip(driveId);

                    break;

                // Unknown codes are logged and ignored.
                default:
                    CLog.w(TAG, "Message type " + msg);
                    break;
            }
        }

    }

    /**
     * Closes the trip's filter file first. A phantom trip ends with finished(false) and its file
     * is not registered. Otherwise a battery reading is written, the file is recorded as a dataset
     * for the drive, and sync posts a SYNC message with rescheduling and log upload on, which this
     * same thread handles after the current message.
     */
    private void handleEndTrip(final TripEndRequest tripEndRequest)
    {
        final StartStopTuple tuple = tripEndRequest.tuple;
        final TickUploadCallback callback = tripEndRequest.callback;
        // Do the tick file wrap up in this thread
        String closeFile = closeFilterFile();
        CLog.v(TAG, "closeFile " + closeFile);
        if (tuple.isPhantom())
        {
           CLog.i(TAG, "Postponing upload of phantom " + tuple);
           callback.finished(false);
        } else
        {
           BatteryMonitor batteryMonitor = BatteryMonitor.get(coreEnv.getContext());
           BatteryTuple battTuple = batteryMonitor.readBattery();
           if (battTuple != null) TupleWriter.writeBatteryTuple(battTuple);

           backend.addDataset(closeFile, tuple.driveId);

           sync(callback, true, true);
        }
    }


    /**
     * Context.getDir creates each directory if it is missing. AWS support is decided once by
     * probing for an AWS SDK class, and the result never changes for this instance.
     */
    public TickUploader(CoreEnv coreEnv)
    {
        this.coreEnv = coreEnv;

        this.backend = DatasetSyncManager.getInstance(coreEnv);
        this.awsTokensTask = new AppServerAwsTokensTask(coreEnv);
        rawDir = coreEnv.getContext().getDir("fil", Context.MODE_PRIVATE);
        uploadsDir = coreEnv.getContext().getDir("uploads", Context.MODE_PRIVATE);
        FileUtils.dumpDirList(TAG, rawDir, "ctor_rawFiles");
        FileUtils.dumpDirList(TAG, uploadsDir, "ctor_waitingFiles");
        // AWS uploads are only possible when the AWS SDK is on the classpath
        boolean tmp = false;
        try {
            Class.forName("com.amazonaws.AmazonClientException");
            tmp = true;
        } catch(ClassNotFoundException e) {
            CLog.i(TAG, "Not using Aws");
        }
        awsAvailable = tmp;
    }

    /**
     * Builds an UploadFileCompressor over both directories with the configured maximum file size
     * and returns its compressPending result; syncNow stops early when this is false.
     */
    public boolean hasFeFinishedWritingTickFiles()
    {
        UploadFileCompressor feps =
                new UploadFileCompressor(backend, rawDir, uploadsDir, coreEnv.getInternalConfiguration().getMaxTickUploadFileSize());
        return feps.compressPending();
    }
}
