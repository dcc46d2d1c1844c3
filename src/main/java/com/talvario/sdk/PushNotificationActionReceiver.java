package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.TaskStackBuilder;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.types.MessageUUID;

/**
 * Handles opens and dismissals of posted push notifications. It records the matching device event
 * and, on open, launches the target.
 */
public class PushNotificationActionReceiver extends BroadcastReceiver {

    private static final String TAG = "PushNotiActionRcvr";

    public static final String TARGET_URL_KEY = "TARGET_URL_KEY";
    public static final String BUNDLE_EXTRA_KEY = "BUNDLE_EXTRA_KEY";

    public static final String ACTION_PUSH_NOTIFICATION_OPENED = "com.talvario.action.PUSH_NOTIFICATION_OPENED";
    public static final String ACTION_PUSH_NOTIFICATION_DISMISSED = "com.talvario.action.PUSH_NOTIFICATION_DISMISSED";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Before the SDK is initialized, the broadcast is ignored entirely, so no event is
        // recorded and nothing is opened.
        if (!Sdk.isInitialized()) {
            Log.w(TAG, "SDK is not initialized");
            return;
        }

        Context applicationContext = context.getApplicationContext();

        CLog.v(TAG, "on receive");

        MessageUUID messageUUID = MessageUUID.newInstance(intent);

        if (messageUUID == null) {
            CLog.v(TAG, "Intent did not include a messageUUID");
        } else {
            String action = intent.getAction();
            // Any action other than DISMISSED is recorded as OPENED.
            DeviceEvent event = action.equals(ACTION_PUSH_NOTIFICATION_DISMISSED) ? DeviceEvent.PUSH_NOTIFICATION_DISMISSED : DeviceEvent.PUSH_NOTIFICATION_OPENED;
            DefaultCoreEnv env = new DefaultCoreEnv(applicationContext);
            env.getEventsManager().record(messageUUID.createDeviceEventTuple(event));
        }

        // A dismissal only records its event; no activity is started.
        if (intent.getAction().equals(ACTION_PUSH_NOTIFICATION_DISMISSED)) {
            return;
        }

        // A target URL takes priority over the configured activity and is opened with ACTION_VIEW.
        // NEW_TASK is required because the start comes from a non-activity context.
        if (intent.hasExtra(TARGET_URL_KEY)) {
            String targetUrl = intent.getStringExtra(TARGET_URL_KEY);

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationContext.startActivity(browserIntent);
        } else {
            InternalConfiguration config = InternalConfiguration.get(applicationContext);
            ComponentName componentName = config.getComponentName(AppConfiguration.pushNotificationActivityKey);
            CLog.d(TAG, componentName.toString());
            Intent newIntent = new Intent();
            newIntent.setComponent(componentName);
            Bundle bundle = intent.getBundleExtra(BUNDLE_EXTRA_KEY);
            if (bundle != null) {
                newIntent.putExtras(bundle);
            }

            // The configured activity is started through a task stack, and the original bundle
            // extras are passed along when present.
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(applicationContext);
            taskStackBuilder.addNextIntent(newIntent);
            taskStackBuilder.startActivities();
        }


    }
}
