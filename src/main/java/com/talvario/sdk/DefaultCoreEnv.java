/*
 * Implements CoreEnv over one Context by forwarding each getter to the matching static accessor at
 * call time. It keeps no other state, so each call returns whatever those accessors provide at
 * that moment.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.FilterEngine.FilterEngineIF;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.NonStartReasons;
import com.talvario.sdk.util.Sp;

import java.util.List;

public class DefaultCoreEnv implements CoreEnv {
    /**
     * Passed unchanged to every accessor; ConnectionManager.get converts it to the application
     * context itself.
     */
    private final Context context;

    public DefaultCoreEnv(Context context) {
        this.context = context;
    }

    @Override
    public CircuitBreaker getCircuitBreaker() {
        // The circuit breaker is looked up from the internal configuration on each call.
        return CircuitBreaker.get(InternalConfiguration.get(context));
    }

    @Override
    public Configuration getConfiguration() {
        return AppConfiguration.getConfiguration(context);
    }

    @Override
    public ConnectionManager getConnectionManager() {
        return ConnectionManager.get(context);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public DeviceEventsManager getEventsManager() {
        return DeviceEventsManager.getInstance(context);
    }

    @Override
    public FilterEngineIF getFilterEngine() {
        // The same Fe accessor family serves both views: Fe.get for the interface and
        // Fe.getWrapper for the wrapper.
        return Fe.get(context);
    }

    @Override
    public Fe getFilterEngineWrapper() {
        return Fe.getWrapper(context);
    }

    @Override
    public InternalConfiguration getInternalConfiguration() {
        return InternalConfiguration.get(context);
    }

    @Override
    public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
    }

    @Override
    public List<NonStartReasons> getNonStartReasons() {
        return ServiceUtils.getNonStartReasons(context);
    }

    @Override
    public SharedPreferences getPersistedSp() {
        return Sp.getPersisted(context);
    }

    @Override
    public SecretsProvider getSecretsProvider() {
        // Secrets come from the current UserManager rather than from a separate accessor.
        return UserManager.get(context).getSecretsProvider();
    }

    @Override
    public SharedPreferences getSp() {
        return Sp.get(context);
    }

    @Override
    public UserManager getUserManager() {
        return UserManager.get(context);
    }

    @Override
    public boolean isTripRecordingEnabled() {
        return ServiceUtils.isTripRecordingEnabled(context);
    }
}
