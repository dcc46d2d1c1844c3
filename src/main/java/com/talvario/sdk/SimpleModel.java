/*
 * Base Model that ties a context to shared singletons. It caches the configuration, user manager,
 * task scheduler and a main-thread Handler at construction. Every manager getter and
 * getModelConfig return null, and isForeground always returns false. The lifecycle callbacks only
 * log, except onStart and onStop, which register and unregister this instance on the event bus, so
 * it receives bus events only between those two calls. getGson builds a Gson set up for dates,
 * time zones, server error codes and snake_case field names.
 */
package com.talvario.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AppServerErrorCode;
import com.talvario.sdk.types.AppServerErrorCodeDeserializer;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DateDeserializer;
import com.talvario.sdk.types.DateSerializer;
import com.talvario.sdk.types.ModelConfiguration;
import com.talvario.sdk.types.TimeZoneDeserializer;
import com.talvario.sdk.types.TimeZoneSerializer;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.TimeZone;

public class SimpleModel implements Model {

    private static final String TAG = "SimpleModel";

    public final Context context;
    public final Configuration configuration;
    public final UserManager userManager;
    public final Handler mainHandler;
    public final RemoteTaskScheduler taskScheduler;

    public SimpleModel(Context context) {
        // Bound to the main looper, so work posted to it runs on the UI thread whichever thread
        // built the model.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.configuration = AppConfiguration.getConfiguration(context);
        this.userManager = UserManager.get(context);
        this.taskScheduler = RemoteTaskScheduler.get(context);
    }

    @Override
    @Deprecated
    public FriendManager getFriendManager() {
        // Returns null, like the other manager getters here, so code using a plain SimpleModel has
        // to check the result before using it.
        return null;
    }

    @Override
    public TripManager getTripManager() {
        return null;
    }

    @Override
    public DeviceSettingsManager getDeviceSettingsManager() {
        return null;
    }

    @Override
    public AccountManager getAccountManager() {
        return null;
    }

    @Override
    public SupportManager getSupportManager() {
        return null;
    }

    @Override
    public TelematicsServiceManager getServiceManager() {
        return null;
    }

    @Override
    public Configuration getConfiguration() {
        return configuration;
    }

    @Override
    public VehicleTagsManager getVehicleTagsManager() {
        return null;
    }

    @Override
    @Deprecated
    public LeaderboardManager getLeaderboardManager() {
        return null;
    }

    @Override
    public ScoreManager getScoreManager() {
        return null;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Gson getGson() {
        // A new Gson is built on each call, so callers that keep one avoid repeating this setup.
        // Dates and time zones each get a separate adapter for reading and for writing. With
        // LOWER_CASE_WITH_UNDERSCORES, a field named userId is read and written as "user_id".
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
        gsonBuilder.registerTypeAdapter(Date.class, new DateSerializer());
        gsonBuilder.registerTypeAdapter(TimeZone.class, new TimeZoneDeserializer());
        gsonBuilder.registerTypeAdapter(TimeZone.class, new TimeZoneSerializer());
        gsonBuilder.registerTypeAdapter(AppServerErrorCode.class, new AppServerErrorCodeDeserializer());
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return gsonBuilder.create();
    }

    @Override
    public Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public boolean isForeground() {
        // Always false here, so anything gated on foreground state treats this model as being in
        // the background.
        return false;
    }

    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected, i.e. need to handle null
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CLog.i(TAG, "userID=" + UserManager.get(context).getUserID());
    }

    @Override
    public void onDestroy() {
        CLog.v(TAG, "onDestroy");
    }

    @Override
    public void onPause() {
        CLog.v(TAG, "onPause");
    }

    @Override
    public void onResume() {
        CLog.v(TAG, "onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        CLog.v(TAG, "onSaveInstanceState");
    }

    @Override
    public void onStart() {
        CLog.v(TAG, "onStart");
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        CLog.v(TAG, "onStop");
        // Undoes the registration made in onStart, so onStop is meant to follow an onStart on the
        // same instance.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void toast(String logname, String text, int duration) {
        // Logs the text under the caller's log name before showing it, so every toast also leaves
        // an entry in the info log.
        InfoLog.logInfoMessage("toast: ", text, logname);
        // Toast.makeText needs a thread with a looper, so callers that are off the main thread can
        // post this call through getMainHandler.
        Toast.makeText(context, text, duration).show();
    }

    @Override
    public RemoteTaskScheduler getTaskScheduler() {
        return taskScheduler;
    }

    @Override
    public boolean isAuthenticated() {
        return userManager.isAuthenticated();
    }

    @Override
    public long getTime() {
        // Wall-clock milliseconds since the epoch, so the value jumps if the device clock is
        // changed.
        return System.currentTimeMillis();
    }

    @Override
    public ModelConfiguration getModelConfig() {
        return null;
    }
}
