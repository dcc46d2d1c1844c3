/*
 * Fetches the server configuration with a get-config request, records attempt and success times in
 * shared preferences, and compares the raw response body with a copy cached in a private
 * preferences file to decide whether the configuration changed. On a change, the parsed response
 * goes into the Configuration, the BtScanBootstraper is restarted with CONFIG_CHANGE and a local
 * CONFIGURATION_CHANGED broadcast is sent. needsFetch reads the flag and success time that
 * fetchConfig writes. clearCachedConfig makes the next successful fetch count as a change.
 * scheduleFetch enqueues a ConfigFetchWorker as unique one-time or periodic work.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.talvario.sdk.internal.types.BtScanRestart;
import com.talvario.sdk.internal.types.EnqueuedWorkRequest;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.util.Sp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.WorkManager;
/**
 * Fetches the server configuration, caches the raw config json and schedules the fetch work.
 */
@SuppressLint("StaticFieldLeak")
class ConfigFetcher {

    /**
     * Created lazily on the first getInstance call; the contexts passed by later callers are
     * ignored.
     */
    private static ConfigFetcher instance;

    public static synchronized ConfigFetcher getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the long-lived singleton from holding on to an
            // Activity; the Configuration is read once, from the first caller.
            instance = new ConfigFetcher(context.getApplicationContext(), AppConfiguration.getConfiguration(context));
        }
        return instance;
    }

    private static final String TAG = "ConfigFetcher";

    //
    // dependencies
    //
    private final Context context;
    private final Configuration configuration;

    public ConfigFetcher(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }


    /**
     * The first flag of the result is true only when the request failed with a code outside
     * 400–499. The second is null on any failure, otherwise whether the body differed from the
     * cached one.
     */
    public ConfigFetchResult fetchConfig() {
        AppServerTask ct = new AppServerGetConfigTask(context);
        NetworkResultStatus status = ct.makeRequest();
        long now = System.currentTimeMillis();
        // The editor collects the attempt time, plus the flag and success time on success; the
        // finally block applies it on every return path, so a failed attempt is still recorded.
        SharedPreferences.Editor editor = Sp.get(context).edit();
        editor.putLong("configuration_fetch_last_attempt_ms", now);
        try {
            CLog.v(TAG, "config fetch result=" + status);

            boolean configChanged = false;

            if (status == NetworkResultStatus.SUCCESS) {

                CLog.v(TAG, "raw config " + ct.getResponseBody());

                // Comparing and storing the body and setting the server configuration share this
                // instance's lock, so two concurrent fetches through the same instance cannot
                // interleave these updates.
                synchronized (this) {
                    configChanged = updateCachedConfig(ct.getResponseBody());

                    if (configChanged) {
                        // The parsed response is cast to a raw HashMap; a ClassCastException here
                        // propagates, though the finally block still applies the editor.
                        configuration.setServerConfiguration( (HashMap) ct.getResponse() );
                    } else {
                        CLog.v(TAG, "config unchanged");
                    }
                }

                // The restart and broadcast run outside the lock and only after the new
                // configuration has been set.
                if (configChanged) {
                    CLog.i(TAG, "broadcasting ACTION_CONFIGURATION_CHANGED");

                    BtScanBootstraper bsb = BtScanBootstraper.get(context);
                    bsb.restart(BtScanRestart.CONFIG_CHANGE);

                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.talvario.action.CONFIGURATION_CHANGED"));
                }

                // Written only on success; needsFetch depends on both keys, so failed attempts
                // leave it asking for a fetch.
                editor.putBoolean("RESTART_FLAG", true);
                editor.putLong("configuration_fetch_last_ms", now);

                return new ConfigFetchResult(false, configChanged);

            } else if (ct.getCode() >= 400 && ct.getCode() < 500) {
                // For example, code 404 returns (false, null), while 503 falls through to the
                // branch below and returns (true, null).
                CLog.w(TAG, "server rejected get_config code=" + ct.getCode());
                return new ConfigFetchResult(false, null);

            } else {
                CLog.v(TAG, "get_config failed code=" + ct.getCode());
                return new ConfigFetchResult(true, null);
            }
        } finally {
            editor.apply();
        }
    }


    /**
     * Stores the raw config and returns true if it differs from the cached one.
     */
    private boolean updateCachedConfig(String responseBody) {
        // The raw body is cached in its own preferences file, separate from the Sp preferences.
        SharedPreferences cache = context.getSharedPreferences("cmt_sdk_cached_config", Context.MODE_PRIVATE);
        String CACHED_CONFIG_KEY = "RAW_CONFIG_JSON"; // shared pref key
        String cachedConfig = cache.getString(CACHED_CONFIG_KEY, null);

        // A null body counts as unchanged, so nothing is broadcast, yet fetchConfig still records
        // the success time and flag.
        if (responseBody == null) {
            CLog.e(TAG, "received empty config");
            return false;
        } else if (cachedConfig != null && cachedConfig.equals(responseBody)) {
            CLog.v(TAG, "cached config unchanged");
            return false;
        } else {
            // With no cached value yet, the first successful fetch always counts as changed.
            CLog.v(TAG, "cached config changed old=" + cachedConfig + " new=" + responseBody);
            cache.edit().putString(CACHED_CONFIG_KEY, responseBody).apply();
            return true;
        }
    }

    /**
     * Without RESTART_FLAG, needsFetch returns true until the next successful fetch sets it again.
     */
    public void clearRestartFlag() {
        Sp.get(context).edit().remove("RESTART_FLAG").apply();
    }

    /**
     * After this, the last success time reads as 0, so needsFetch returns true even if
     * RESTART_FLAG is still set.
     */
    public void clearCachedConfig() {
        // clear all the cached config here
        SharedPreferences cache = context.getSharedPreferences("cmt_sdk_cached_config", Context.MODE_PRIVATE);
        String CACHED_CONFIG_KEY = "RAW_CONFIG_JSON"; // shared pref key
        if (cache.contains(CACHED_CONFIG_KEY)) {
            cache.edit().remove(CACHED_CONFIG_KEY).apply();
            CLog.i(TAG, "Cleared cached config");
        }
        Sp.get(context).edit().remove("configuration_fetch_last_ms").apply();
    }

    /**
     * Example: flag set and last success 2 hours ago returns false; 4 hours ago returns true.
     * Math.abs also treats a stored time more than 3 hours in the future as stale.
     */
    public boolean needsFetch() {
        // fetch if no successful fetch has set the RESTART_FLAG yet,
        // or if the last successful fetch is more than 3 hours old
        return !Sp.get(context).contains("RESTART_FLAG") || Math.abs(System.currentTimeMillis() - Sp.get(context).getLong("configuration_fetch_last_ms", 0L)) > TimeUnit.HOURS.toMillis(3);
    }

    /**
     * Periodic and one-time requests use different unique names and tags, so one of each can be
     * queued at the same time.
     */
    public EnqueuedWorkRequest scheduleFetch(boolean periodic, boolean clearConfigBeforeScheduleFetch) {
        if (clearConfigBeforeScheduleFetch) {
            // clear the cached config so that the next fetched config is treated as changed
            clearCachedConfig();
        }
        if (periodic) {
            CLog.i(TAG, "scheduleRecurring. clearBeforeFetch=" + clearConfigBeforeScheduleFetch);
            // Runs every 4 hours; retries back off exponentially from 30 seconds.
            WorkRequest.Builder builder = new androidx.work.PeriodicWorkRequest.Builder(ConfigFetchWorker.class, 4L, TimeUnit.HOURS);
            builder.setBackoffCriteria(androidx.work.BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS);
            builder.addTag("ConfigFetcher");

            // input data telling the worker whether this is the repeating fetch
            Map<String, Object> inputData = new HashMap<>();
            // The worker reads this key to tell the repeating fetch from the one-off.
            inputData.put("CONFIG_FETCH_IS_REPEATING_KEY", Boolean.TRUE);
            androidx.work.Data data = new androidx.work.Data(inputData);
            androidx.work.Data.toByteArrayInternal(data);
            builder.setInputData(data);

            // work_manager constraints.
            androidx.work.Constraints.Builder workManagerBuilder = new androidx.work.Constraints.Builder();
            // The work runs only while a network connection is available.
            workManagerBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
            androidx.work.Constraints fetchConfigConstraints = workManagerBuilder.build();
            builder.setConstraints(fetchConfigConstraints);

            androidx.work.PeriodicWorkRequest request = (androidx.work.PeriodicWorkRequest) builder.build();

            // REPLACE cancels any existing "ConfigFetcher" periodic work and enqueues this request
            // in its place.
            androidx.work.Operation op = WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    "ConfigFetcher", androidx.work.ExistingPeriodicWorkPolicy.REPLACE, request);

            return new EnqueuedWorkRequest(request.getId(), op);
        } else {
            CLog.i(TAG, "schedule. clearBeforeFetch=" + clearConfigBeforeScheduleFetch);
            WorkRequest.Builder oneTimeBuilder = new OneTimeWorkRequest.Builder(ConfigFetchWorker.class);
            oneTimeBuilder.setBackoffCriteria(androidx.work.BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS);
            oneTimeBuilder.addTag("ConfigFetcher-once");

            // input data telling the worker whether this is the repeating fetch
            Map<String, Object> inputData = new HashMap<>();
            inputData.put("CONFIG_FETCH_IS_REPEATING_KEY", Boolean.FALSE);
            androidx.work.Data data = new androidx.work.Data(inputData);
            androidx.work.Data.toByteArrayInternal(data);
            oneTimeBuilder.setInputData(data);

            // work_manager constraints.
            androidx.work.Constraints.Builder workManagerBuilder = new androidx.work.Constraints.Builder();
            workManagerBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
            androidx.work.Constraints fetchConfigConstraints = workManagerBuilder.build();
            oneTimeBuilder.setConstraints(fetchConfigConstraints);

            OneTimeWorkRequest request = (OneTimeWorkRequest) oneTimeBuilder.build();

            // With KEEP, if unfinished "ConfigFetcher-once" work exists, this request is dropped
            // and the returned id refers to a request that will not run.
            androidx.work.Operation op = WorkManager.getInstance(context).enqueueUniqueWork(
                    "ConfigFetcher-once", androidx.work.ExistingWorkPolicy.KEEP, request);

            return new EnqueuedWorkRequest(request.getId(), op);
        }
    }
}
