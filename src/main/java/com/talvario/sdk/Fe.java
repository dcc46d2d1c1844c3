/*
 * Holds the process-wide filter engine, which is either a native FilterEngine or, when native
 * libraries are to be skipped, a FilterEngineStub. For the native engine, the constructor loads
 * the library once per process, initializes the engine with two private app directories and
 * configures it from shared preferences. reconfigureFilterEngineIfNecessary later reapplies that
 * configuration only when it has changed. In both cases the engine clock is logged at once and
 * then every 10 minutes on the main looper. The static get creates the instance on first use, and
 * setWrapper can swap it.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvario.FilterEngine.FilterEngine;
import com.talvario.FilterEngine.FilterEngineIF;
import com.talvario.FilterEngine.FilterEngineStub;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.Device;
import com.talvario.sdk.util.ConfigUtil;
import com.talvario.sdk.util.Sp;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

@SuppressLint("StaticFieldLeak")
class Fe {
    private static Fe instance;
    private final FilterEngineIF filterEngine;
    private final Context context;
    private final Configuration configuration;
    /**
     * Delay between clock log lines. Each run of clockLogger posts the next one, so logging
     * repeats at this interval.
     */
    private static final long logIntervalMillis = TimeUnit.MINUTES.toMillis(10);
    private final Runnable clockLogger = new Runnable() {
        @Override
        public void run() {
            logCurrentTime();
            handler.postDelayed(clockLogger, logIntervalMillis);
        }
    };
    private final Handler handler;
    /**
     * Static and guarded by the Fe.class lock, so System.loadLibrary runs at most once per process
     * even if several Fe instances are built.
     */
    private static boolean nativeLibraryLoaded = false;
    /**
     * Per instance, so each engine's config comparison is its own. It stays null until the first
     * successful configure, which forces that first call through.
     */
    private FilterEngineConfig lastConfig = null;

    /**
     * In the native branch, the library is loaded before initializeEngine, and initialize runs
     * before the first configure. In the stub branch neither runs, so lastConfig stays null.
     */
    public Fe(Context context, Configuration configuration, boolean donotloadnativelibs) {
        this.context = context;
        this.configuration = configuration;
        if (donotloadnativelibs == false) {
            CLog.i("FilterEngine", "Loading native libraries");
            filterEngine = new FilterEngine();
            synchronized(Fe.class)
            {
                if(nativeLibraryLoaded == false)
                {
                    System.loadLibrary("filterengine");
                    nativeLibraryLoaded = true;
                }
            }
            initializeEngine();
            reconfigureFilterEngineIfNecessary(false);
        } else {
            CLog.w("FilterEngine", "Skipping loading of native libraries");
            filterEngine = new FilterEngineStub();
        }
        logCurrentTime();
        // The handler is created before the first delayed post. clockLogger reads it only when it
        // runs, 10 minutes later.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(clockLogger, logIntervalMillis);
    }

    private void initializeEngine() {
        CLog.i("FilterEngine", "initialize");
        File dataDir = context.getDir("fil", Context.MODE_PRIVATE);
        File etcDir = context.getDir("etc", Context.MODE_PRIVATE);
        try {
            // Both directory paths end with a slash. Any exception is wrapped and rethrown, so a
            // failed initialize aborts construction.
            filterEngine.initialize(dataDir.getAbsolutePath() + "/", etcDir.getAbsolutePath() + "/", 900, configuration.isReleaseMode());
        } catch (Exception e) {
            throw FilterEngineErrors.wrapFilterEngineError(e,
                    new StringBuilder("filterengine initialize failed due to exception: "), "FilterEngine", e);
        }
    }

    /**
     * The first call chooses native or stub from Device.isFakeEnvironment and reads the
     * configuration for that context. Later calls ignore the context and return the same engine.
     */
    public static synchronized FilterEngineIF get(Context context) {
        if (instance == null) {
            instance = new Fe(context, AppConfiguration.getConfiguration(context), Device.isFakeEnvironment());
        }
        return instance.getEngine();
    }

    @Deprecated
    public static synchronized FilterEngineIF getMaybeNull() {
        if(instance == null){
            CLog.d("FilterEngine", "FilterEngine has not been initialized yet");
            return null;
        }
        return instance.getEngine();
    }

    /**
     * Calls get first so the instance exists, then returns the wrapper rather than the engine.
     */
    public static synchronized Fe getWrapper(Context context) {
        Fe.get(context);
        return instance;
    }

    /**
     * Replaces the singleton. Later get, getMaybeNull and getWrapper calls use the engine of the
     * wrapper passed here, and passing null makes the next get build a new one.
     */
    public static synchronized void setWrapper(Fe wrapper) {
        instance = wrapper;
    }

    public FilterEngineIF getEngine() {
        return filterEngine;
    }

    public void logCurrentTime() {
        try {
            // Exceptions from reading the clock are wrapped and rethrown. When that happens inside
            // clockLogger, the next run is not posted.
            long time = filterEngine.getClock();
            CLog.i("FilterEngine", "current filterengine clock time in epoch milliseconds " + time);
        } catch (Exception e) {
            throw FilterEngineErrors.wrapFilterEngineError(e,
                    new StringBuilder("exception thrown when trying to access filterengine clock: "), "FilterEngine", e);
        }
    }

    /**
     * Reads the current configuration from SharedPreferences and reconfigures FilterEngine if the
     * configuration has changed since the last time it was used.
     */
    public void reconfigureFilterEngineIfNecessary(boolean rawdata) {
        CLog.v("FilterEngine", "readConfiguration");
        // rawdata is part of the compared config, so changing only that flag still triggers a
        // configure.
        FilterEngineConfig proposedConfig = new FilterEngineConfig(rawdata);
        // equals(null) is false, so the first call on an instance always configures.
        if (!proposedConfig.equals(lastConfig)) {
            try {
                filterEngine.configure(proposedConfig.enableGyro, proposedConfig.enableMag,
                        proposedConfig.enablePressure, proposedConfig.enableGrav,
                        proposedConfig.enableRawData, proposedConfig.jsonTree,
                        proposedConfig.defaultSampleRate, proposedConfig.gyroDataFormatString);
                CLog.i("FilterEngine", "FilterEngine config has changed so FilterEngine reconfigured. Old config: ["
                        + lastConfig + "] New config: [" + proposedConfig + "]");
                // Recorded only after configure returns. If configure throws, lastConfig keeps its
                // previous value and the next call tries again.
                lastConfig = proposedConfig;
            } catch (Exception e) {
                throw FilterEngineErrors.wrapFilterEngineError(e,
                        new StringBuilder("FilterEngine config failed so current configuration kept. Exception: "),
                        "FilterEngine", e);
            }
        } else {
            CLog.i("FilterEngine", "FilterEngine config has not changed so current configuration kept");
        }
    }

    /**
     * Holds the arguments of one configure call, read from preferences at construction. equals and
     * hashCode cover all eight fields, so a change in any of them counts as a new configuration.
     */
    public static class FilterEngineConfig {

        public FilterEngineConfig(boolean enableRawData) {
            // Gyro is always on and gravity always off. Only the magnetometer, pressure, JSON
            // tree, sample rate and gyro format come from preferences.
            this.enableGyro = true;
            this.enableMag = Sp.get()
                    .getBoolean("sensor_mag_enabled",
                            AppConfiguration.PREF_RECORD_MAGNETOMETER_DEFAULT);
            this.enablePressure = Sp.get()
                    .getBoolean("sensor_pressure_enabled",
                            AppConfiguration.PREF_RECORD_PRESSURE_DEFAULT);
            this.enableGrav = false;
            this.enableRawData = enableRawData;
            // An unset preference gives an empty string, which is still passed to validation.
            this.jsonTree = Sp.get().getString("filterengine_config_json", "");
            // validate the configured FilterEngine JSON
            ConfigUtil.validateFeJsonConfigString(this.jsonTree);
            this.defaultSampleRate = Sp.getPreferenceAsInteger(Sp.get(), -1, "accel_gyro_sample_rate_hz", "-1");
            this.gyroDataFormatString = Sp.get()
                    .getString("filterengine_gyro_data_format_string",
                            "%.3f");
        }
        public final boolean enableGyro;
        public final boolean enableMag;
        public final boolean enablePressure;
        public final boolean enableGrav;
        public final boolean enableRawData;
        public final String jsonTree;
        public final int defaultSampleRate;
        public final String gyroDataFormatString;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            FilterEngineConfig that = (FilterEngineConfig)o;
            if (this.enableGyro != that.enableGyro) {
                return false;
            }
            if (this.enableMag != that.enableMag) {
                return false;
            }
            if (this.enablePressure != that.enablePressure) {
                return false;
            }
            if (this.enableGrav != that.enableGrav) {
                return false;
            }
            if (this.enableRawData != that.enableRawData) {
                return false;
            }
            if (this.defaultSampleRate != that.defaultSampleRate) {
                return false;
            }
            if (!Objects.equals(this.gyroDataFormatString, that.gyroDataFormatString)) {
                return false;
            }
            return Objects.equals(this.jsonTree, that.jsonTree);
        }

        @Override
        public int hashCode() {
            // Built over the same fields as equals, so configs that are equal also have equal
            // hashes.
            int result = (this.enableGyro ? 1 : 0);
            result = 31 * result + (this.enableMag ? 1 : 0);
            result = 31 * result + (this.enablePressure ? 1 : 0);
            result = 31 * result + (this.enableGrav ? 1 : 0);
            result = 31 * result + (this.enableRawData ? 1 : 0);
            result = 31 * result + (this.jsonTree != null ? this.jsonTree.hashCode() : 0);
            result = 31 * result + this.defaultSampleRate;
            result = 31 * result + (this.gyroDataFormatString != null ? this.gyroDataFormatString.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("enableGyro=").append(enableGyro);
            sb.append(", enableMag=").append(enableMag);
            sb.append(", enablePressure=").append(enablePressure);
            sb.append(", enableGrav=").append(enableGrav);
            sb.append(", enableRawData=").append(enableRawData);
            sb.append(", jsonTree=").append(jsonTree);
            sb.append(", defaultSampleRate=").append(defaultSampleRate);
            sb.append(", gyroDataFormatString=").append(gyroDataFormatString);
            sb.append("}");
            return sb.toString();
        }
    }
}
