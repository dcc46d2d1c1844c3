/*
 * Single access point to the SDK's shared services: circuit breaker, configuration, connectivity,
 * events, filter engine, preferences, user, secrets and trip-recording state. Code that takes a
 * CoreEnv gets these from one object instead of from static accessors.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.FilterEngine.FilterEngineIF;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.NonStartReasons;

import java.util.List;

public interface CoreEnv {
    CircuitBreaker getCircuitBreaker();

    Configuration getConfiguration();

    ConnectionManager getConnectionManager();

    Context getContext();

    DeviceEventsManager getEventsManager();

    /**
     * Returns the engine by its interface type; getFilterEngineWrapper below returns the Fe
     * wrapper.
     */
    FilterEngineIF getFilterEngine();

    Fe getFilterEngineWrapper();

    InternalConfiguration getInternalConfiguration();

    /**
     * Returns the androidx.localbroadcastmanager.content.LocalBroadcastManager local broadcast instance.
     */
    androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager();

    List<NonStartReasons> getNonStartReasons();

    SharedPreferences getPersistedSp();

    SecretsProvider getSecretsProvider();

    SharedPreferences getSp();

    UserManager getUserManager();

    boolean isTripRecordingEnabled();
}
