package com.talvario.sdk;


import android.content.Context;

import com.talvario.sdk.types.MessageUUID;
import com.talvario.sdk.util.GsonHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonObject;

import java.util.Map;

import com.google.firebase.messaging.RemoteMessage;
/**
 * Service class that handles push notifications from the server.
 */
public abstract class PushMessageIntentService extends FirebaseMessagingService {

    public static final String TAG = "PushMessageIntentService";
    public static final String DATA_KEY = "cmt_command";
    public static final String COMMAND_NAME_KEY = "name";
    public NotificationHelper notificationHelper;

    /**
     * Maps a push to a command. A cmt_command JSON payload takes priority, and its "name" field
     * becomes the action name. Without that key, the collapse key is used as the name. Returns
     * null when neither yields a name.
     */
    public static RemoteAction toRemoteAction(RemoteMessage remoteMessage) {
        if (remoteMessage.getData().containsKey(DATA_KEY)) {
            String commandStr = remoteMessage.getData().get(DATA_KEY);
            JsonObject commandJson = GsonHelper.getGson().fromJson(commandStr, JsonObject.class);
            // A payload that parses but has no "name" falls through to null; the collapse key is
            // not tried in that case.
            if (commandJson.get(COMMAND_NAME_KEY) != null) {
                return RemoteAction.make(commandJson.get(COMMAND_NAME_KEY).getAsString(), remoteMessage.getData());
            }
        } else {
            if (remoteMessage.getCollapseKey() != null) {
                return RemoteAction.make(remoteMessage.getCollapseKey(), remoteMessage.getData());
            }
        }
        return null;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        CLog.i(TAG, String.format(
                "Received new push notification message: collapse key: %1$s, data: %2$s",
                remoteMessage.getCollapseKey(), remoteMessage.getData()));

        CoreEnv env = new DefaultCoreEnv(getApplicationContext());
        RemoteAction action = toRemoteAction(remoteMessage);
        // A message whose action has a registered handler is queued and consumed here, so no
        // notification is posted for it. Unknown names continue on as a regular notification.
        if (action != null && RemoteActionDispatcher.get(env).processAction(action)) {
            return;
        }
        Map<String, String> data = remoteMessage.getData();
        String collapseKey = remoteMessage.getCollapseKey();
        String targetView = data.get("target_view");
        String targetUrl = data.get("target_url");
        String customText = data.get("custom_text");
        for (String key : data.keySet()) {
            CLog.v(TAG, LogHelper.makeLogSb(key, " -> ")
                    .append(data.get(key)).toString());
        }
        // With no collapse key, no target view and no custom text there is nothing to show, so the
        // message is dropped after logging.
        if (collapseKey == null && targetView == null && customText == null) {
            CLog.w(TAG, new StringBuilder().append("unexpected message: collapseKey=").append(collapseKey).append(" targetView=").append(targetView).append(" customText= message=")
                    .append(remoteMessage).toString());
            return;
        }

        if (notificationHelper == null) {
            notificationHelper = getNotificationHelper(this);
        }

        // A missing or non-numeric target_friend_id becomes -1.
        int targetFriendId = getIntOrDefault(data, "target_friend_id", -1);
        MessageUUID messageUUID = MessageUUID.newInstance(data, env.getConfiguration().getDeviceID(),
                env.getUserManager().getUserID());
        PushMessage msg = new PushMessage(getTargetView(targetView), targetUrl, customText, targetFriendId, 0, messageUUID);
        CLog.v(TAG, new StringBuilder().append("targetView=").append(targetView).append(" targetUrl=").append(targetUrl).append(" customText=").append(customText).toString());

        // Known collapse keys are checked before target views, so a NEW_RESULTS push with an
        // ACHIEVEMENTS view still gets note id 45015.
        if ("NEW_FRIEND_REQUESTS".equals(collapseKey)) {
            msg.noteId = 45012;
        } else if ("NEW_FRIENDS".equals(collapseKey)) {
            msg.noteId = 45014;
        } else if ("NEW_RESULTS".equals(collapseKey)) {
            msg.noteId = 45015;
            // Only NEW_RESULTS also schedules a results fetch, alongside posting the notification.
            FetchNewResultsWorker.enqueue(this);
        } else if (targetView != null && targetView.equals("ACHIEVEMENTS")) {
            msg.noteId = 45016;
        } else if (targetView != null && targetView.equals("FBCONNECT")) {
            msg.noteId = 45017;
        } else if (targetView == null && customText == null) {
            CLog.w(TAG, new StringBuilder().append("Received a push with content that this app does not know how to handle: targetView=").append(targetView).append(" targetUrl=").append(targetUrl).append(" customText=").append(customText).toString());
            return;
        }

        CLog.v(TAG, "msg=" + msg);
        // The received event is recorded through the dispatcher queue, so recording happens on the
        // dispatch thread and may finish after the notification is posted.
        RemoteActionDispatcher.get(env).processAction(RemoteAction.make(RemoteActionDispatcher.RECORD_NOTIFICATION_RECEIVED_EVENT, remoteMessage.getData()));
        notificationHelper.postNotification(msg, null);
    }

    /**
     * Processes the remote action carried by the message.
     * Returns true if the action was queued for handling.
     */
    public boolean processCmtActionFromMessage(RemoteMessage remoteMessage) {
        // Performs only the command half of onMessageReceived: nothing is logged, shown or
        // recorded.
        DefaultCoreEnv env = new DefaultCoreEnv(getApplicationContext());
        RemoteAction action = toRemoteAction(remoteMessage);
        return action != null && RemoteActionDispatcher.get(env).processAction(action);
    }

    /**
     * Returns defaultValue when the key is absent or its value is not a decimal int. The parse
     * failure is logged, not thrown.
     */
    public int getIntOrDefault(Map<String, String> map, String key, int defaultValue) {
        if (map.containsKey(key)) {
            try {
                return Integer.parseInt(map.get(key));
            } catch (NumberFormatException e) {
                CLog.w(TAG, "Failed to parse " + key);
            }
        }

        return defaultValue;
    }


    public abstract String getTargetView(String recievedTargetView);

    public abstract NotificationHelper getNotificationHelper(Context ctx);
}
