/*
 * Schedules and runs a one-off background job that downloads the user's drive list and passes it
 * to the trip manager. enqueue submits a unique request that needs a network connection and
 * replaces any earlier request with the same name. doWork checks SDK initialization and
 * authentication, calls the drive-list endpoint through GetDriveListTask, processes the drives and
 * geocodes, and fetches AWS tokens if none are stored. Each outcome maps to a WorkManager failure,
 * retry or success.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.talvario.sdk.internal.types.EnqueuedWorkRequest;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.AwsTokens;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.TripListResponse;
import com.talvario.sdk.util.AppServerUtil;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.TimeUnit;

/**
 * Downloads the latest trip summaries when authenticated.
 */
public class FetchNewResultsWorker extends Worker {

    public FetchNewResultsWorker(Context context,
                                 WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static EnqueuedWorkRequest enqueue(Context context) {
        CLog.i("FetchNewResultsWorker", "schedule");
        WorkRequest.Builder<?, ?> workRequestBuilder = new OneTimeWorkRequest.Builder(FetchNewResultsWorker.class);
        // After a Retry result, WorkManager waits 30 seconds and then doubles the wait for each
        // further attempt: 30, 60, 120 seconds and so on.
        workRequestBuilder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS);

        Constraints.Builder constraints = new Constraints.Builder();
        constraints.setRequiredNetworkType(NetworkType.CONNECTED);

        workRequestBuilder.setConstraints(constraints.build());

        WorkManager workManager = WorkManagerImpl.getInstance(context);
        OneTimeWorkRequest request = (OneTimeWorkRequest) workRequestBuilder.build();
        // REPLACE cancels any pending or running request with this name, so repeated enqueue calls
        // leave a single fetch queued.
        Operation operation = workManager
                .enqueueUniqueWork("FetchNewResultsWorker", ExistingWorkPolicy.REPLACE, request);
        return new EnqueuedWorkRequest(request.getId(), operation);
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Failure ends the work with no retry; the fetch runs again only if enqueue is called
        // again.
        if (!Sdk.isInitialized()) {
            Log.w("FetchNewResultsWorker", "SDK is not initialized");
            return new Result.Failure();
        }
        CLog.i("FetchNewResultsWorker", "doWork with Worker: " + getId());
        FetchNewResultsModel model = new FetchNewResultsModel(getApplicationContext());

        UserManager userManager = UserManager.get(getApplicationContext());
        if (!userManager.isAuthenticated()) {
            CLog.w("FetchNewResultsWorker", "onStartJob NOAUTH");
            return new Result.Failure();
        }

        // fetch the list of drives
        AppServerTask<Void, TripListResponse> task = new GetDriveListTask(
                getApplicationContext());

        NetworkResultStatus status = task.makeRequest();
        if (status != NetworkResultStatus.SUCCESS) {
            // A 4xx code ends in Failure; for example, 404 does. 503, or any other code including
            // one outside the HTTP ranges, returns Retry with backoff.
            if (task.getCode() >= 400 && task.getCode() < 500) {
                CLog.w("FetchNewResultsWorker", "server rejected code=" + task.getCode() + " for Worker id: " + getId());
                return new Result.Failure();
            } else {
                CLog.w("FetchNewResultsWorker", "server error code=" + task.getCode() + " for Worker id: " + getId());
                return new Result.Retry();
            }
        }

        TripListResponse response = task.getResponse();

        model.getTripManager().processDriveList(response.drives, response.processingSequence, "FetchNewResultsWorker");
        model.getTripManager().getGeocodeManager().updateGeocodes();


        // Fetch AWS tokens if none are stored; failing to get them makes the work retry.
        DefaultCoreEnv core = new DefaultCoreEnv(getApplicationContext());
        AppServerTask<Void, AwsTokens> awstask = new AppServerAwsTokensTask(core);
        // The && short-circuits, so no token request is made when tokens are stored. A failed
        // token request returns Retry after the drive list has already been processed, so the
        // retry downloads the list again.
        if (AwsTokens.get() == null && awstask.makeRequest() != NetworkResultStatus.SUCCESS) {
            CLog.w("FetchNewResultsWorker", "Failed to refresh AWS tokens");
            return new Result.Retry();
        }

        CLog.i("FetchNewResultsWorker", "Downloaded new results response: " + model.getTripManager().getResults().getSummary());
        return new ListenableWorker.Result.Success();
    }

    @Override
    public void onStopped() {
        super.onStopped();
        CLog.i("FetchNewResultsWorker", "Work stopped for Worker: " + getId());
    }

    /**
     * Adds processing_sequence, the stored drive-list sequence number turned into a string. The
     * value is read when the task is constructed.
     */
    static public class GetDriveListTask extends AppServerTask<Void, TripListResponse> {
        // requests the user's drive list

        public GetDriveListTask(Context context) {
            super(context, null, null,
                    new TypeToken<TripListResponse>() { }.getType(),
                    "FetchNewResultsWorker");
            addParameter("processing_sequence",
                    "" + AppServerUtil.getSequenceNumber("com.talvario.drivewell.DRIVE_LIST_SEQUENCE"));
        }

        @Override
        public void handleNetworkError(NetworkException e) {
            CLog.v("FetchNewResultsWorker", "handleNetworkError");
        }

        @Override
        public NetworkResultStatus handleResult(TripListResponse result) {
            CLog.v("FetchNewResultsWorker", "handleResult");
            return NetworkResultStatus.SUCCESS;
        }

        @Override
        public String getPath() {
            return "/mobile/v3/get_drive_list";
        }

        @Override
        public String getTag() {
            return "FetchNewResultsWorker";
        }
    }
}
