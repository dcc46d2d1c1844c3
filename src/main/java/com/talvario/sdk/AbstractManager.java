/*
 * Base for SDK managers. It holds the shared Model and the application context, and registers the
 * manager on the process-wide bus from BusProvider. Subclasses call checkPreconditions to require
 * the main thread and a registered bus. It also stores objects in preferences from Sp.get() as
 * Gson JSON strings and reads them back, and it delivers callbacks on the main thread, going
 * through the Model's main handler when called from another thread.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.BusNotRegisteredException;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.NotMainThreadException;
import com.talvario.sdk.util.Sp;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import java.lang.reflect.Type;

public abstract class AbstractManager {

    public final Model model;
    public final Context appContext;
    /**
     * Set only by registerBus and unregisterBus, which makes both calls do nothing when repeated;
     * checkBusRegistered reads it.
     */
    public boolean busRegistered = false;

    public AbstractManager(Model model) {
        this.model = model;
        // The application context lives as long as the process, so holding it does not keep a
        // short-lived context such as an Activity alive.
        this.appContext = model.getContext().getApplicationContext();
    }

    public void checkBusRegistered() {
        if (!busRegistered) {
            CLog.w("AbstractManager", "checkBusRegistered");
            throw new BusNotRegisteredException();
        }
    }

    public void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            CLog.w("AbstractManager", "checkMainThread");
            throw new NotMainThreadException();
        }
    }

    /**
     * The thread check runs first, so a call from a background thread throws
     * NotMainThreadException even when the bus is also unregistered.
     */
    public void checkPreconditions() {
        checkMainThread();
        checkBusRegistered();
    }

    public void registerBus() {
        if (!busRegistered) {
            CLog.v("AbstractManager", "registering bus");
            BusProvider.getInstance().register(this);
            busRegistered = true;
        }
    }

    public void unregisterBus() {
        if (busRegistered) {
            CLog.v("AbstractManager", "unregistering bus");
            BusProvider.getInstance().unregister(this);
            busRegistered = false;
        }
    }

    public Model getModel() {
        return model;
    }

    /**
     * Stages the value through the editor overload and then applies it, which updates memory at
     * once and writes to disk in the background.
     */
    public void saveToJson (String tag, String k, Object v, Type type) {
        SharedPreferences settings;
        settings = Sp.get();
        SharedPreferences.Editor editor = settings.edit();
        saveToJson(tag, editor, k, v, type);
        editor.apply();
        CLog.v(tag, "put k=" + k);
    }

    public <T> T loadFromJson(String tag, String k, Type type) {
        return loadFromJson(tag, Sp.get(), k, type);
    }


    /**
     * Returns null both when the key is absent and when parsing fails, so callers cannot tell
     * these cases apart. The type argument must match the type used when saving.
     */
    public <T> T loadFromJson(String tag, SharedPreferences settings, String k, Type type) {
        T o=null;
        String json = settings.getString(k, null);
        if (json == null) {
            CLog.v(tag, "loadFromJson: no value");
            return null;
        }
        Gson gson = model.getGson();
        try {
            o = gson.fromJson(json, type);
            CLog.v(tag, "loadFromJson " + k);
        } catch (JsonParseException e) {
            // drop the unparseable value so it is not read again
            CLog.e(tag, "Could not parse " + k);
            SharedPreferences.Editor editor = settings.edit();
            editor.remove(k);
            editor.apply();
            CLog.v(tag, "loadFromJson: json error");
        }

        return o;
    }

    /**
     * Only stages the JSON string in the given editor; nothing is stored until the caller applies
     * or commits that editor.
     */
    public void saveToJson(String tag, SharedPreferences.Editor editor, String k, Object obj, Type type) {
        Gson gson = model.getGson();
        String json = gson.toJson(obj, type);
        editor.putString(k, json);
        CLog.v(tag, "put k=" + k);
    }

    /**
     * posted callback if the callback is not null; otherwise do nothing.
     * @param cb
     * @param val
     */
    public <T> void postCallback(final Callback<T> cb, final T val) {
        if (cb == null) return;

        // On the main thread the callback runs at once, before this method returns. From any other
        // thread it is queued to the main handler and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cb.post(val);
        } else {
            getModel().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    cb.post(val);
                }
            });
        }
    }
}
