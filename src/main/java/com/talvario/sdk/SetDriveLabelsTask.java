/*
 * Syncs changed trip labels with the app server. The start callback builds the POST body from
 * labels the trip manager reports as changed, plus the last stored label sequence number, or
 * deactivates the task when nothing changed. On success, the end callback stores the server's new
 * sequence, marks the sent labels synced and saves the labels the server returned.
 */
package com.talvario.sdk;

import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.types.TripLabel;
import com.talvario.sdk.types.TripLabelsRequest;
import com.talvario.sdk.types.TripLabelsResponse;
import com.talvario.sdk.util.AppServerUtil;

import com.google.gson.reflect.TypeToken;
import java.util.List;

class SetDriveLabelsTask extends AppServerAsyncTask<TripLabelsRequest, TripLabelsResponse> {
    private static final String TAG = "SetDriveLabelsTask";
    public final Model appModel;

    public SetDriveLabelsTask(QueuedNetworkCallback<TripLabelsResponse> callback, Model model) {
        // No body is passed here; postData is built in doInBackgroundStartCallback, which must run
        // before the request.
        super(HttpMethod.POST, "/mobile/v3/set_drive_labels", null,
                new TypeToken<TripLabelsRequest>() {
                }.getType(), new TypeToken<TripLabelsResponse>() {
        }.getType(),
                callback,
                "SetDriveLabelsTask",
                model);
        this.appModel = model;
    }

    @Override
    public void doInBackgroundEndCallback(TripLabelsResponse response) {
        CLog.i(TAG, this.taskId + " doInBackgroundEndCallback start success=" + response.isSuccess);
        if (response.isSuccess) {
            setSequenceNumber("com.talvario.drivewell.DRIVE_LABEL_SEQUENCE", response.labelSequence);

            // Marks only the labels that were actually sent, read back from postData.
            appModel.getTripManager().markLabelsSynced(postData.driveLabels);
            appModel.getTripManager().saveLabels(response.driveLabels);
        }
        CLog.v(TAG, new StringBuilder().append(taskId).append(" doInBackgroundEndCallback end").toString());
    }

    @Override
    public void doInBackgroundStartCallback() {
        List<TripLabel> dirtytags = appModel.getTripManager().getChangedLabels();
        // With no changed labels, isActive is cleared and postData stays null.
        if (0 == dirtytags.size()) {
            isActive = false; // nothing to send
            CLog.v(TAG, "skipping because no change");
            return;
        }

        long sequence = AppServerUtil.getSequenceNumber("com.talvario.drivewell.DRIVE_LABEL_SEQUENCE");
        postData = new TripLabelsRequest(sequence, dirtytags);
        CLog.d(TAG, "sending " + postData);
    }
}
