/*
 * Fetches drive labels from the app server with a GET to a fixed path, typed as
 * TripLabelsResponse. The start callback adds the stored label sequence number as the
 * label_sequence parameter. On a successful response, the end callback first stores the returned
 * sequence and then passes the labels to the trip manager; a failed response changes nothing.
 */
package com.talvario.sdk;

import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.types.TripLabelsResponse;
import com.talvario.sdk.util.AppServerUtil;

class GetDriveLabelsTask extends AppServerAsyncTask<Void, TripLabelsResponse> {
    public final Model model2;

    public GetDriveLabelsTask(QueuedNetworkCallback<TripLabelsResponse> callback, Model model) {
        super(AppServerAsyncTask.HttpMethod.GET, "/mobile/v3/get_drive_labels", null, null, new com.google.gson.reflect.TypeToken<TripLabelsResponse>(){}.getType(), callback, "GetDriveLabelsTask", model);
        this.model2 = model;
    }

    /**
     * Removes the stored label sequence, so the next start callback sends whatever
     * getSequenceNumber returns for a missing key.
     */
    public static void clearSequenceNumber() {
        AppServerUtil.removeSequenceNumber("com.talvario.drivewell.DRIVE_LABEL_SEQUENCE");
    }

    @Override
    public void doInBackgroundEndCallback(TripLabelsResponse response) {
        CLog.i("GetDriveLabelsTask", this.taskId + " doInBackgroundEndCallback start success=" + response.isSuccess);
        if (response.isSuccess) {
            setSequenceNumber("com.talvario.drivewell.DRIVE_LABEL_SEQUENCE", response.labelSequence);
            this.model2.getTripManager().updateDriveLabels(response.driveLabels);
        }
        CLog.v("GetDriveLabelsTask", new StringBuilder().append(this.taskId).append(" doInBackgroundEndCallback end").toString());
    }

    @Override
    public void doInBackgroundStartCallback() {
        long sequenceNumber = AppServerUtil.getSequenceNumber("com.talvario.drivewell.DRIVE_LABEL_SEQUENCE");
        // The sequence is sent as a decimal string, so 42 becomes "42".
        addParameter("label_sequence", sequenceNumber + "");
        CLog.v("GetDriveLabelsTask", this.taskId + " sending " + sequenceNumber);
    }
}
