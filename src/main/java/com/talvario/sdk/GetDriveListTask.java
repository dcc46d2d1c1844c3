/*
 * Fetches the drive list from the app server, sending the stored processing sequence number. On
 * success it stores the new sequence, records the drives in the trip manager and refreshes
 * geocodes. A changed list posts REMOTE_METADATA on the bus while the model is authenticated. The
 * trip downloader is refreshed when trips changed, downloads are missing, or the task was built
 * with Delay.NONE. If no AWS tokens are stored, they are requested first, and a failed request
 * skips the refresh.
 */
package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.AwsTokens;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.types.TripListChange;
import com.talvario.sdk.types.TripListResponse;
import com.talvario.sdk.util.AppServerUtil;

class GetDriveListTask extends AppServerAsyncTask<Void, TripListResponse> {
    /**
     * Both are set only in the success branch of the end callback and stay false otherwise.
     */
    private boolean changed = false;
    private boolean missingDownloads = false;
    public final Model model3;

    /**
     * Delay.NONE forces a download refresh even when nothing changed.
     */
    private final Delay delay;

    public GetDriveListTask(Delay delay, QueuedNetworkCallback<TripListResponse> callback, Model model) {
        super(AppServerAsyncTask.HttpMethod.GET, "/mobile/v3/get_drive_list", null, null, new com.google.gson.reflect.TypeToken<TripListResponse>(){}.getType(), callback, "GetDriveListTask", model);
        this.model3 = model;
        this.delay = delay;
    }

    @Override
    public void doInBackgroundEndCallback(TripListResponse response) {
        CLog.v("GetDriveListTask", this.taskId + " doInBackgroundEndCallback start success=" + response.isSuccess);
        if (response.isSuccess) {
            setSequenceNumber("com.talvario.drivewell.DRIVE_LIST_SEQUENCE", response.processingSequence);
            // record the most recent trip metadata
            changed = this.model3.getTripManager().recordDrives(response.drives, response.processingSequence, "GetDriveListTask");
            // check for trips whose downloads are missing
            missingDownloads = this.model3.getTripManager().hasMissingDownloads();

            if (changed) {
                CLog.v("GetDriveListTask", new StringBuilder().append(this.taskId).append(" recorded changed trips").toString());
                if (this.model3.isAuthenticated()) {
                    BusProvider.getInstance().post(TripListChange.REMOTE_METADATA);
                }
            }
            if (missingDownloads) {
                CLog.v("GetDriveListTask", new StringBuilder().append(this.taskId).append(" missing downloads").toString());
            }


            // Runs on every successful response, whether or not anything changed.
            this.model3.getTripManager().getGeocodeManager().updateGeocodes();

            // Example: nothing changed, nothing missing and a delay other than NONE give only a
            // log line; any one of the three conditions leads to the download branch.
            if (!changed && !missingDownloads && this.delay != Delay.NONE) {
                CLog.v("GetDriveListTask", new StringBuilder().append(this.taskId).append(" nothing new to download").toString());
            } else {
                CLog.i("GetDriveListTask", this.taskId + " downloading new results reason=" + (changed?" change":"")+(missingDownloads? " missingDownloads":"")+(delay == Delay.NONE? " Delay.NONE":""));

                Context appContext = this.model3.getContext().getApplicationContext();
                // A new DefaultCoreEnv on the application context is built just for the token
                // task.
                DefaultCoreEnv env = new DefaultCoreEnv(appContext);
                AppServerTask<Void, AwsTokens> task = new AppServerAwsTokensTask(env);

                // get aws tokens if none are present before downloading
                AwsTokens tokens = AwsTokens.get();
                // With stored tokens no request is made. Otherwise makeRequest runs here, and any
                // status other than SUCCESS skips the refresh.
                if (tokens != null || (task.makeRequest() == NetworkResultStatus.SUCCESS)) {
                    this.model3.getTripManager().getTripDownloader().refresh();
                }
            }
        }

        CLog.v("GetDriveListTask", new StringBuilder().append(this.taskId).append(" doInBackgroundEndCallback end").toString());
    }

    @Override
    public void onPostExecuteCallback(TripListResponse response) {
        CLog.v("GetDriveListTask", new StringBuilder().append(this.taskId).append(" onPostExecuteCallback").toString());
    }

    @Override
    public void doInBackgroundStartCallback() {
        long sequenceNumber = AppServerUtil.getSequenceNumber("com.talvario.drivewell.DRIVE_LIST_SEQUENCE");
        addParameter("processing_sequence", sequenceNumber+"");
        CLog.v("GetDriveListTask", this.taskId + " sending " + sequenceNumber);
    }
}
