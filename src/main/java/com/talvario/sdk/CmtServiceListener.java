/*
 * Keeps a service's notification channel and foreground status in step with the service states it
 * is told about. The constructor reads the app configuration and, on Android 8.0 and later,
 * registers the channel that subclasses describe through the abstract id, name and description
 * methods. onStateChanged picks one of three outcomes for each state: stop the service, only
 * record the state, or post the subclass's notification and promote the service to the foreground.
 * Each recorded state passes through updateState, which writes a ServiceStateTuple only when the
 * state differs from the last one. The last state sits in currentState under stateLock, so
 * getServiceState can be read from other threads.
 */
package com.talvario.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import androidx.core.app.NotificationCompat;
import com.talvario.sdk.tuple.ServiceStateTuple;
import com.talvario.sdk.types.AppImportance;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.ServiceState;
import com.talvario.sdk.util.BatteryOptimizationUtils;

public abstract class CmtServiceListener {
    public final CmtService cmtService;
    /**
     * Read once in the constructor; onStateChanged consults it for background mode and fleet
     * users.
     */
    private final Configuration configuration;
    // only access with stateLock held
    private ServiceState currentState = null;
    private final Object stateLock = new Object();

    public abstract String getNotificationChannelId(Context context);

    public abstract CharSequence getNotificationChannelName(Context context);

    public abstract String getNotificationChannelDescription(Context context);

    public abstract Notification getNotification(ServiceState state);

    public abstract Notification getFleetNotification(ServiceState state);

    public abstract int getNotificationId();

    /**
     * The abstract channel getters run from this super constructor, before any subclass field
     * initializers, so overrides must not depend on subclass fields.
     */
    public CmtServiceListener(CmtService cmtService) {
        this.cmtService = cmtService;
        configuration = AppConfiguration.getConfiguration(cmtService);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(cmtService, getNotificationChannel(cmtService));
        }
    }

    /**
     * Notification channels exist only from API 26, which is why the constructor checks the SDK
     * level before calling this.
     */
    @RequiresApi(26)
    private void createChannel(Context context, NotificationChannel channel) {
        // A subclass can override getNotificationChannel to return null, and then no channel is
        // registered.
        if (channel == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    public NotificationCompat.Builder getNotificationBuilder() {
        // Uses the same channel id as the registered channel, so notifications built here pass the
        // channel check in onStateChanged.
        return new NotificationCompat.Builder(cmtService, getNotificationChannelId(cmtService));
    }

    @RequiresApi(26)
    public NotificationChannel getNotificationChannel(Context context) {
        String channelId = getNotificationChannelId(context);
        CharSequence channelName = getNotificationChannelName(context);
        // Low importance means notifications on this channel make no sound.
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        notificationChannel.setDescription(getNotificationChannelDescription(context));
        return notificationChannel;
    }

    public ServiceState getServiceState() {
        synchronized (stateLock) {
            return currentState;
        }
    }

    public void onDestroy() {
        updateState(false, ServiceState.ON_DESTROY);
    }

    public void onStateChanged(ServiceState state) {
        CLog.v("CmtServiceListener", "onStateChanged " + state);
        // Without authentication the state is recorded as not in the foreground, and then the
        // service stops itself.
        if (state == ServiceState.NO_AUTH) {
            CLog.v("CmtServiceListener", "onStateChanged: not authenticated");
            updateState(false, state);
            CLog.i("CmtServiceListener", "Stopping service: NOAUTH and not bound");
            cmtService.stopSelf();
        } else {
            // In background mode no notification is posted and the state is only recorded.
            if (configuration.doesServiceRunInBackground()) {
                updateState(false, state);
            } else {
                Notification notification;
                if (!configuration.isFleetUser()) {
                    notification = getNotification(state);
                } else {
                    notification = getFleetNotification(state);
                }
                // The state is not recorded here, so a later call with the same state is still
                // handled rather than skipped as unchanged.
                if (notification == null) {
                    CLog.w("CmtServiceListener", "onStateChanged " + state + ": no notification provided");
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String preferredChannelId = getNotificationChannelId(cmtService);
                    // A mismatch is only logged and the notification is still used; a notification
                    // with no channel id also counts as a mismatch.
                    if (!preferredChannelId.equals(notification.getChannelId())) {
                        CLog.w("CmtServiceListener", "getNotificationChannelId does not match notification channel ID");
                    }
                }
                int id = getNotificationId();
                // startForeground rejects an id of 0, so in that case the state is logged as an
                // error and not recorded.
                if (id == 0) {
                    CLog.e("CmtServiceListener", "onStateChanged " + state + " id=" + id + " noti=" + notification);
                } else {
                    cmtService.startForeground(getNotificationId(), notification);
                    updateState(true, state);
                }
            }
        }
    }

    private void setCurrentState(ServiceState newState) {
        synchronized (stateLock) {
            currentState = newState;
        }
    }

    // records a changed state and writes a tuple for it; unchanged states are only logged
    private void updateState(boolean hasStartedFgService, ServiceState newState) {
        // currentState starts as null and equals(null) is false, so the first state is always
        // recorded; for example, a second ON_DESTROY after ON_DESTROY only logs.
        if (newState.equals(getServiceState())) {
            CLog.v("CmtServiceListener", "logForeground: unchanged " + newState);
            return;
        }

        setCurrentState(newState);

        // Importance is sampled at the moment of the change and stored in the tuple alongside the
        // new state.
        AppImportance importance = BatteryOptimizationUtils.getAppImportance();
        CLog.i("CmtServiceListener", "serviceState: " + newState + " importance=" + importance);
        TupleWriter.writeServiceStateTuple(new ServiceStateTuple(hasStartedFgService, newState, importance));
    }
}
