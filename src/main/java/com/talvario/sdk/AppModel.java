/*
 * Builds and owns the SDK's managers and forwards Android lifecycle callbacks to them. The
 * constructor creates the managers in dependency order. onStart registers them on the event bus,
 * subscribes to user id changes and starts a heartbeat thread, and onStop undoes each of these.
 * Every 10 seconds the heartbeat thread runs a task that, while the app is in the foreground,
 * refreshes service status, notifies the trip manager and posts a foreground heartbeat on the bus.
 * The heartbeat handler is shared between threads under lock, and setting it to null is what stops
 * the loop.
 */
package com.talvario.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.Toast;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AuthStateChange;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.Heartbeat;
import com.talvario.sdk.types.ModelConfiguration;
import com.talvario.sdk.types.ServiceConfiguration;
import com.talvario.sdk.util.GsonHelper;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.Locale;
import java.util.Random;

public class AppModel implements Model {
    public static final String PREF_FILE_KEY = "CMT_prefs";
    public static final String RESULTS_DIR_NAME = "results";
    static final String TAG = "AppModel";
    public static final Random random = new Random();
    /**
     * Created on the heartbeat thread once its looper is ready, and set to null by onStop; every
     * access in this class is under lock. A null value makes the heartbeat runnable stop
     * rescheduling itself.
     */
    public Handler heartbeatHandler;
    /**
     * Keeps onStart from registering this object on the bus twice, and keeps onStop from
     * unregistering it when it is not registered.
     */
    public boolean busRegistered = false;
    public final AccountManager accountManager;
    public final Configuration configuration;
    public final Context context;
    public final DeviceSettingsManager deviceSettingsManager;
    @Deprecated
    public final FriendManager friendManager;
    @Deprecated
    public final LeaderboardManager leaderboardManager;
    public final ModelConfiguration modelConfig;
    public final VehicleTagsManager vehicleTagsManager;
    public final SupportManager supportManager;
    public final ScoreManager scoreManager;
    public final RemoteTaskScheduler taskScheduler;
    public final TelematicsServiceManager serviceManager;
    public final TripManager tripManager;
    public final UserManager userManager;
    public final DeviceStateManager deviceStateManager;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // monitor guarding the heartbeat handler
    public final AppModel lock;
    /**
     * Set in onSubscribe of the user id observer and disposed in onStop if still active.
     */
    private Disposable subscription;
    public HeartbeatThread heartbeatThread = null;
    /**
     * Set by onResume and onPause; the heartbeat runnable does its work only while this is true.
     */
    public boolean foreground = false;

    public AppModel(Context context, ModelConfiguration modelConfig, ServiceConfiguration serviceConfiguration) {
        dumpThreadInfo("ctor");
        lock = this;
        this.modelConfig = modelConfig;
        this.context = context;
        // Later managers are handed this model while the constructor is still running, so fields
        // assigned before them, such as configuration, are already set while later ones are still
        // null.
        configuration = AppConfiguration.getConfiguration(context);
        userManager = UserManager.get(context);
        configuration.customizeService(serviceConfiguration);

        taskScheduler = RemoteTaskScheduler.get(context);
        accountManager = new AccountManager(this);
        scoreManager = new ScoreManager(this);
        tripManager = new TripManager(this);
        // Taken from the trip manager rather than built here, so tripManager must be created
        // first.
        vehicleTagsManager = tripManager.getVehicleTagsManager();
        serviceManager = new TelematicsServiceManager(this);

        friendManager = new FriendManager(this);
        leaderboardManager = new LeaderboardManager(this);
        deviceSettingsManager = new DeviceSettingsManager(this);
        supportManager = new SupportManager(this);
        deviceStateManager = new DeviceStateManager(this);
    }

    public void dumpThreadInfo(String label) {
        CLog.v(TAG, " thread id=" + Thread.currentThread().getId() + " name=" + Thread.currentThread().getName());
    }

    @Override
    public AccountManager getAccountManager() {
        return accountManager;
    }

    @Override
    public Configuration getConfiguration() {
        return configuration;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public DeviceSettingsManager getDeviceSettingsManager() {
        return deviceSettingsManager;
    }

    @Deprecated
    @Override
    public FriendManager getFriendManager() {
        return friendManager;
    }

    /**
     * Return the GSON instance that is used internally.
     */
    @Override
    public Gson getGson() {
        return GsonHelper.getGson();
    }

    @Deprecated
    @Override
    public LeaderboardManager getLeaderboardManager() {
        return leaderboardManager;
    }

    @Override
    public Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public ModelConfiguration getModelConfig() {
        return modelConfig;
    }

    @Override
    public ScoreManager getScoreManager() {
        return scoreManager;
    }

    @Override
    public TelematicsServiceManager getServiceManager() {
        return serviceManager;
    }

    @Override
    public SupportManager getSupportManager() {
        return supportManager;
    }

    @Override
    public RemoteTaskScheduler getTaskScheduler() {
        return taskScheduler;
    }

    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }

    @Override
    public TripManager getTripManager() {
        return tripManager;
    }

    @Override
    public VehicleTagsManager getVehicleTagsManager() {
        return vehicleTagsManager;
    }

    @Override
    public boolean isAuthenticated() {
        return userManager.isAuthenticated();
    }

    @Override
    public boolean isForeground() {
        return foreground;
    }

    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports false when there is no active network or when it is not connected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        dumpThreadInfo("onCreate");
        serviceManager.reset();

        Locale locale = Locale.getDefault();
        CLog.i(TAG, "userID=" + userManager.getUserID() + " locale=" + locale.toString());
    }

    @Override
    public void onDestroy() {
        CLog.v(TAG, "onDestroy");
        // heartbeatThread is still null if onStart has not run.
        if (heartbeatThread != null) {
            heartbeatThread.interrupt();
        }
    }

    @Override
    public void onPause() {
        CLog.i(TAG, "onPause");
        foreground = false;
        serviceManager.onPause();
    }

    @Override
    public void onResume() {
        CLog.i(TAG, "onResume");
        foreground = true;
        serviceManager.onResume();
        tripManager.onResume();
        friendManager.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        CLog.v(TAG, "onSaveInstanceState");
    }

    @Override
    public void onStart() {
        CLog.i(TAG, "onStart");
        if (!busRegistered) {
            BusProvider.getInstance().register(this);
            busRegistered = true;
        }

        // Each onStart makes a new subscription whose Disposable onStop releases.
        observeUserId();

        serviceManager.registerBus();
        deviceSettingsManager.registerBus();
        accountManager.registerBus();
        scoreManager.registerBus();
        friendManager.registerBus();
        leaderboardManager.registerBus();
        vehicleTagsManager.registerBus();
        tripManager.registerBus();
        supportManager.registerBus();

        deviceStateManager.registerBus();

        // A new thread starts on every onStart and onStop quits its looper; the first heartbeat
        // runs 500 ms after the looper is ready.
        heartbeatThread = new HeartbeatThread();
        heartbeatThread.start();

        // Asks the syncher to run; the callback only logs whether it reported a reschedule.
        Syncher.get(getContext()).poke(new SyncCallback() {
            @Override
            public void finished(boolean scheduled) {
                CLog.i(TAG, "syncher finished needsReschedule=" + scheduled);
            }
        });
    }

    @Override
    public void onStop() {
        CLog.i(TAG, "onStop");
        if (busRegistered) {
            BusProvider.getInstance().unregister(this);
            busRegistered = false;
        }

        // Skips disposal when the observer never received onSubscribe or is already disposed.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }

        deviceStateManager.unregisterBus();
        serviceManager.unregisterBus();
        accountManager.unregisterBus();
        scoreManager.unregisterBus();
        friendManager.unregisterBus();
        leaderboardManager.unregisterBus();
        vehicleTagsManager.unregisterBus();
        tripManager.unregisterBus();
        deviceSettingsManager.unregisterBus();
        supportManager.unregisterBus();

        // Quitting ends the looper, so heartbeat messages still queued are not delivered.
        if (heartbeatThread != null) {
            heartbeatThread.quit();
        }
        // Nulling the handler under lock makes a heartbeat that is already running skip its
        // reschedule, so no further heartbeat is queued.
        synchronized (lock) {
            if (heartbeatHandler != null) {
                heartbeatHandler = null;
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void toast(String tag, String text, int duration) {
        CLog.i(tag, "toast: " + text);
        // The text is always logged, but it is shown on screen only when the configuration allows
        // toasts.
        if (configuration.canShowToasts()) {
            Toast.makeText(getContext(), text, duration).show();
        }
    }

    /**
     * Runs on the heartbeat thread. It returns at once if the handler is gone, does its foreground
     * work without holding the lock, then schedules itself again 10000 ms later.
     */
    private Runnable heartbeatRunnable = new Runnable() {

        @Override
        public void run() {
            synchronized (AppModel.this.lock) {
                if (heartbeatHandler == null) {
                    return;
                }
            }

            // The lock is held only around handler access, so the manager calls below run without
            // it.
            if (isForeground()) {
                final TelematicsServiceManager serviceManager = AppModel.this.serviceManager;
                if (serviceManager != null) {
                    serviceManager.refreshStatus();
                }
                final TripManager tripManager = AppModel.this.tripManager;
                if (tripManager != null) {
                    tripManager.onHeartbeat();
                }
                BusProvider.getInstance().post(Heartbeat.FOREGROUND);
            }

            synchronized (AppModel.this.lock) {
                if (heartbeatHandler != null) {
                    // Removing pending copies first leaves exactly one scheduled run. For example,
                    // if postHeartbeat adds an extra run at 3 s, that run removes the copy queued
                    // for 10 s and queues one for 13 s.
                    heartbeatHandler.removeCallbacks(heartbeatRunnable);
                    heartbeatHandler.postDelayed(heartbeatRunnable, 10000L);
                }
            }
        }
    };

    private void observeUserId() {
        UserManager.get(context).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                subscription = d;
            }

            @Override
            public void onNext(Long value) {
                toast(TAG, "userid " + value, Toast.LENGTH_LONG);
                // Any id greater than 0 posts AUTHENTICATED; 0 or a negative id posts
                // DEREGISTERED.
                BusProvider.getInstance().post(value > 0 ? AuthStateChange.AUTHENTICATED : AuthStateChange.DEREGISTERED);
            }

            @Override
            public void onError(Throwable e) {
                CLog.e(TAG, "userid observer", e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Requests an immediate heartbeat on the heartbeat thread; it does nothing before the looper
     * is ready or after onStop.
     */
    public void postHeartbeat() {
        synchronized (lock) {
            if (heartbeatHandler != null) {
                heartbeatHandler.post(heartbeatRunnable);
            }
        }
    }

    /**
     * Its looper runs the heartbeat. The handler exists only once the looper is prepared, which is
     * why postHeartbeat and the runnable allow for a null handler.
     */
    public class HeartbeatThread extends HandlerThread {

        public HeartbeatThread() {
            // debug name for the thread.
            super("AppModel");
        }

        @Override
        public void onLooperPrepared() {
            // From here on the running thread reports the name HeartbeatThread instead of the name
            // passed to the constructor.
            Thread.currentThread().setName("HeartbeatThread");
            synchronized (lock) {
                // Created under lock so that onStop, postHeartbeat and the runnable see either no
                // handler or one already set.
                heartbeatHandler = new Handler(getLooper());
                // wait 500ms before the first heartbeat callback
                heartbeatHandler.postDelayed(heartbeatRunnable, 500);
            }
        }
    }
}
