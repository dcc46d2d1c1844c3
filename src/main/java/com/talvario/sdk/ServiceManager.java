/*
 * Decides whether and how to start the trip recording service, and keeps the timestamps that drive
 * a backstop wakeup. Construction registers a local broadcast receiver for the app-foreground
 * action, which writes the current wall-clock time to persisted preferences. handleIntent resolves
 * the trip recording component from internal configuration, points the intent at it and passes it
 * to launchService. launchService checks app importance in background mode, arms ServiceWatchdog,
 * then starts the service through either the version-specific ForegroundServiceLauncher or plain
 * startService. backstopServiceWakeup reads the stored foreground time and an upgrade flag to
 * build trip-start intents that go through the same path.
 */
package com.talvario.sdk;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;

import com.talvario.sdk.types.AppImportance;
import com.talvario.sdk.types.ServiceNotificationType;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.PermissionUtils;

class ServiceManager implements ForegroundServiceBridge {
    /**
     * Shared by both getInstance overloads; whichever runs first builds it, and later calls return
     * it unchanged, ignoring their argument.
     */
    private static ServiceManager instance;
    private final CoreEnv coreEnv;
    private final ForegroundServiceLauncher foregroundServiceLauncher;
    /**
     * Key of a persisted boolean; when it is true, backstopServiceWakeup launches once and then
     * removes it.
     */
    public static String upgradeWakeupFlagKey = "APP_UPGRADED_WAKEUP_REQUIRED_FLAG";

    /**
     * Set by registerForegroundReceiver, whose null check prevents a second registration.
     */
    private BroadcastReceiver componentReceiver;

    public ServiceManager(CoreEnv coreEnv, ForegroundServiceLauncher foregroundServiceLauncher) {
        this.coreEnv = coreEnv;
        this.foregroundServiceLauncher = foregroundServiceLauncher;
        // make sure to receive this up front
        registerForegroundReceiver();
    }

    synchronized static public ServiceManager getInstance(Context context) {
        if (instance == null) {
            // DefaultCoreEnv is given the application context, since the instance lives for the
            // rest of the process.
            instance = new ServiceManager(new DefaultCoreEnv(context.getApplicationContext()), createForegroundServiceLauncher(context));

        }
        return instance;
    }

    synchronized static public ServiceManager getInstance(CoreEnv coreEnv) {
        if (instance == null) {
            instance = new ServiceManager(coreEnv, createForegroundServiceLauncher(coreEnv.getContext()));

        }
        return instance;
    }

    /**
     * Chooses by both the device API level and the app's target SDK. The Android 12 launcher is
     * used only when both are at least S; otherwise the Oreo launcher is used from O upward, and a
     * no-op launcher below O. For example, a device on S with targetSdkVersion 30 gets the Oreo
     * launcher.
     */
    synchronized private static ForegroundServiceLauncher createForegroundServiceLauncher(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                applicationContext.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.S) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return new OreoForegroundServiceLauncher(applicationContext);
            } else {
                return new NoOpForegroundServiceLauncher();
            }
        } else {
            return new Android12ForegroundServiceLauncher(applicationContext);
        }
    }

    /**
     * Returns null when internal configuration has no entry for the trip recording key; after the
     * error log here, callers treat that as "do nothing".
     */
    private ComponentName getTripRecordingComponent() {
        ComponentName component = coreEnv.getInternalConfiguration().getComponentName(AppConfiguration.tripRecordingServiceKey);
        if (component == null) {
            CLog.e("ServiceManager", "Cannot find component name for Trip Recording Service");
        } else {
            CLog.di("ServiceManager", "Trip Recording Service component", component.toString());
        }
        return component;
    }

    private void registerForegroundReceiver() {
        if (componentReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.talvario.action.ACTION_APP_LIFECYCLE_FOREGROUND");
            componentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    CLog.v("ServiceManager", "onEnterForeground");
                    onAppForegrounded();
                }
            };
            coreEnv.getLocalBroadcastManager().registerReceiver(componentReceiver, intentFilter);
        }
    }


    /**
     * Returns silently when the component cannot be resolved; otherwise it stops that explicit
     * component.
     */
    public void stopTripRecordingService() {
        ComponentName name = getTripRecordingComponent();
        if (name == null) {
            return;
        }
        Intent intent = new Intent().setComponent(name);
        coreEnv.getContext().stopService(intent);
    }

    /**
     * Stores wall-clock millis, matching the System.currentTimeMillis subtraction in
     * backstopServiceWakeup; apply writes asynchronously.
     */
    public void onAppForegrounded() {
        long nowMillis = System.currentTimeMillis();
        CLog.v("ServiceManager", "updateAppForegroundedMillis " + nowMillis);
        SharedPreferences sp = coreEnv.getPersistedSp();
        sp.edit().putLong("APP_FOREGROUNDED_MILLIS", nowMillis).apply();
    }

    @Override
    public void unblockStartForegroundService(String reason) {
        // Delegates to whichever launcher createForegroundServiceLauncher chose at construction.
        foregroundServiceLauncher.unblockStartForegroundService(reason);
    }

    /**
     * Runs under the instance lock, which backstopServiceWakeup also holds, so launch decisions do
     * not interleave.
     */
    private void launchService(Intent launchIntent) {
        synchronized (this) {
            boolean running = CmtService.isRunning();

            boolean serviceRunsInBackground = coreEnv.getConfiguration().doesServiceRunInBackground();
            AppImportance importance = BatteryOptimizationUtils.getAppImportance();
            // The importance gate applies only to a service that is not yet running in background
            // mode; an already running service, or foreground mode, skips it.
            if (!running && serviceRunsInBackground) {
                // only these importance levels allow starting the service from the background
                switch (importance) {
                case TOP_SLEEPING:
                case PERCEPTIBLE:
                case VISIBLE:
                case FOREGROUND_SERVICE:
                case FOREGROUND:
                    break;
                default: {
                    // Any other importance aborts the launch before the watchdog is armed; the
                    // process importance code is read only for the log line.
                    ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
                    ActivityManager.getMyMemoryState(myProcess);
                    int processImportance = myProcess.importance;
                    CLog.w("ServiceManager", "Cannot start service in background when appImportance is " + importance + " code=" + processImportance);
                    return;
                }
                }
            }
            CLog.di("ServiceManager", "launch", launchIntent + " already running=" + running + " appImportance=" + importance);
            // The watchdog is armed only for a fresh start, so sending more intents to a running
            // service does not start a launch-failure check.
            if (!running) {
                ServiceWatchdog.getInstance(coreEnv.getContext()).onLaunchRequested();
            }

            // Foreground mode on O and later goes through the launcher; the permission check on R
            // and later below only logs and does not block the start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !serviceRunsInBackground) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!PermissionUtils.hasFullLocationPermissions(coreEnv.getContext())) {
                        if (coreEnv.getConfiguration().isNoLoEnabled()) {
                            CLog.i("ServiceManager", "starting foreground service in NoLo mode");
                        } else {
                            CLog.w("ServiceManager", "starting foreground service without necessary background location permission");
                        }
                    }
                }
                foregroundServiceLauncher.startForegroundService(launchIntent);
            } else {
                // prior to Android O or if running the Service in the background, fall back to calling startService
                coreEnv.getContext().startService(launchIntent);
            }
            // A null result counts as not restricted; when it is true, the warning is shown after
            // every launch attempt that reaches this point.
            Boolean isBgRestricted = BatteryOptimizationUtils.isBackgroundRestricted(coreEnv.getContext());
            CLog.d("ServiceManager", "isBackgroundRestricted=" + isBgRestricted);
            if (isBgRestricted != null && isBgRestricted) {
                // warn against background restriction
                CLog.i("ServiceManager", "Notifying user background restricted");
                WarningNotifier notifier = WarningNotifier.getInstance(coreEnv.getContext());
                notifier.display(ServiceNotificationType.BACKGROUND_RESTRICTED, -1);
            }
        }
    }


    @Override
    public void handleIntent(Intent intent) {
        // With no resolvable component the intent is dropped, including the ones built by
        // backstopServiceWakeup.
        ComponentName component = getTripRecordingComponent();
        if (component == null) {
            return;
        }

        // without an intent, launch as a detected trip start
        if (intent == null) {
            intent = new Intent("com.talvario.action.ACTION_TRIP_START_DETECTED");
        } else {
            CLog.v("ServiceManager", "startService " + intent);
        }

        // point the intent at the trip recording service
        intent.setComponent(component);

        // setComponent above modified the caller's own intent object before it is launched.
        launchService(intent);
    }


    // Wakes the service if the app has not been foregrounded for too long, or once after an app upgrade.
    synchronized public void backstopServiceWakeup() {
        // Two independent checks follow, and both can call handleIntent in a single invocation.
        boolean serviceRunsInBackground = coreEnv.getConfiguration().doesServiceRunInBackground();
        long fgElapsedMillis = System.currentTimeMillis() - getLastAppForegroundedMillis();
        long fgMaxElapsedMillis = coreEnv.getInternalConfiguration().getMaxAppForegroundElapsed();
        // A non-positive maximum disables this branch. If no foreground time was ever stored, the
        // stored value is 0 and the elapsed time equals the current epoch millis, so any positive
        // maximum is exceeded. Example: with a maximum of 86,400,000 and a last foreground
        // 90,000,000 ms ago, this fires when the service is not running and not in background
        // mode.
        if (fgMaxElapsedMillis > 0 && fgElapsedMillis > fgMaxElapsedMillis && !CmtService.isRunning() && !serviceRunsInBackground) {
            CLog.w("ServiceManager", "backstopServiceWakeup, fg elapsed " + fgElapsedMillis + ">" + fgMaxElapsedMillis);
            Intent startServiceIntent = new Intent("com.talvario.action.ACTION_TRIP_START_DETECTED");
            startServiceIntent.putExtra("com.talvario.EXTRA_TRIP_START_DETECTED_BELIEF", DetectorBelief.AM.getValue());
            handleIntent(startServiceIntent);
        } else {
            CLog.v("ServiceManager", "backstopServiceWakeup: skipping");
        }

        // launch the service once after an app upgrade, then clear the flag
        SharedPreferences sp = coreEnv.getPersistedSp();
        boolean wakeupNeeded = sp.getBoolean(upgradeWakeupFlagKey, false);
        if (wakeupNeeded) {
            if (!serviceRunsInBackground) {
                CLog.i("ServiceManager", "backstopServiceWakeup, app upgrade triggering service launch");
                Intent intent = new Intent("com.talvario.action.ACTION_TRIP_START_DETECTED");
                intent.putExtra("com.talvario.EXTRA_TRIP_START_DETECTED_BELIEF", DetectorBelief.ND.getValue());
                handleIntent(intent);
            }
            // The flag is removed even in background mode, where no launch happened, so the
            // upgrade wakeup is consumed either way.
            sp.edit().remove(ServiceManager.upgradeWakeupFlagKey).apply();
        }
    }

    /**
     * Returns 0 when no foreground time has been stored.
     */
    public long getLastAppForegroundedMillis() {
        SharedPreferences sp = coreEnv.getPersistedSp();
        long lastForegroundedMillis = sp.getLong("APP_FOREGROUNDED_MILLIS", 0);
        CLog.v("ServiceManager", "getLastAppForegroundedMillis " + lastForegroundedMillis);
        return lastForegroundedMillis;
    }
}
