/*
 * Wraps Android SharedPreferences for the SDK. It keeps two lazily created shared instances, the
 * SDK store and a separate persisted store, which can also be injected with set or setPersisted.
 * Typed readers turn bad or missing stored data into defaults, an empty result or null instead of
 * throwing. The put helpers skip the write when the stored value already matches. get(Context) or
 * set must run before get() and before the put overloads that take no SharedPreferences, since
 * those overloads call get().
 */
package com.talvario.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.CLog;
import com.talvario.sdk.LogHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Sp {

    private static final String TAG = "Sp";
    /**
     * Shared by get(), get(Context), set and all put overloads without an explicit store; it is
     * only read or replaced inside synchronized methods.
     */
    private static SharedPreferences sdkPrefs;
    /**
     * Same role as sdkPrefs, but for the persisted file; it is accessed only through getPersisted
     * and setPersisted.
     */
    private static SharedPreferences sdkPrefsPersisted;



    public static void deleteSharedPreference(SharedPreferences sp, String key, String logiTag) {
        // The contains check means an absent key opens no editor and logs nothing; apply writes
        // asynchronously.
        if (sp.contains(key)) {
            SharedPreferences.Editor edit = sp.edit();
            edit.remove(key);
            edit.apply();
            CLog.v(logiTag, "removed k=" + key);
        }
    }

    public synchronized static SharedPreferences get(Context context) {
        // The first caller creates the instance, and later contexts are ignored; synchronized
        // makes concurrent first calls share one instance.
        if (sdkPrefs == null) {
            // The application context is used so that the cached instance holds no Activity.
            sdkPrefs = context.getApplicationContext().getSharedPreferences(SDK_PREF_FILE, Context.MODE_PRIVATE);
        }

        return sdkPrefs;
    }

    public static boolean getBooleanPreference(SharedPreferences prefs, String key, boolean defValue) {
        if (prefs != null) {
            try {
                // getBoolean throws when the key holds another type; that is caught, and defValue
                // is returned unchanged.
                defValue = prefs.getBoolean(key, defValue);
            } catch (Exception e) {
                CLog.e(TAG, "getBooleanPreference", e);
            }
        }

        return defValue;
    }

    @NonNull
    public static List<Integer> getCsvPreferenceAsListOfIntegers(@NonNull SharedPreferences prefs, @NonNull String key, @NonNull String defValue) {

        ArrayList<Integer> result = new ArrayList<>();

        // The stored text is comma separated; when the key is missing, defValue is parsed in the
        // same way.
        final String storedValue = prefs.getString(key, defValue);

        try {
            // Entries are not trimmed, so "1, 2,x" yields [1], because " 2" and "x" fail and are
            // dropped; an empty string yields an empty list.
            String[] spit = storedValue.split(",");
            for (int i = 0; i < spit.length; i++) {
                try {
                    result.add(Integer.parseInt(spit[i]));
                } catch (NumberFormatException e) {
                    CLog.e(TAG, "Failed to parse " + spit[i]);
                }
            }
        } catch (Exception e) {
            // Any other failure keeps the integers already collected, so the result is never null.
            CLog.e(TAG, "Failed to parse key=" + key + " value=" + storedValue);
        }

        return result;
    }



    @Nullable
    public static List<Short> getCsvPreferenceAsListOfShorts(SharedPreferences prefs, String key) {

        if (prefs != null) {
            // Unlike the integer variant there is no default text: a missing key returns null, not
            // an empty list.
            final String storedValue = prefs.getString(key, null);

            if (storedValue == null) {
                LogHelper.logMessageVerbose("csv null key=", key, TAG);
                return null;
            } else {
                try {
                    String[] split = storedValue.split(",");
                    ArrayList<Short> result = new ArrayList<>();
                    CLog.v(TAG,"storedValue=" + storedValue + " length="+split.length);
                    for (int i = 0; i < split.length; i++) {
                        try {
                            // Values outside the short range, such as "40000", fail to parse and
                            // are skipped like non-numbers.
                            result.add(Short.parseShort(split[i]));
                        } catch (NumberFormatException e) {
                            CLog.e(TAG, "Failed to parse " + split[i]);
                        }
                    }
                    return result;
                } catch (Exception e) {
                    // After this catch the method falls through and returns null.
                    CLog.e(TAG, "Failed to parse key=" + key + " value=" + storedValue);
                }
            }
        }
        CLog.v(TAG, "csv: null prefs");
        return null;
    }

    @Nullable
    public static Set<String> getCsvPreferenceAsSetOfStrings(SharedPreferences prefs, String key) {

        if (prefs != null) {
            final String storedValue = prefs.getString(key, null);

            if (storedValue == null) {
                LogHelper.logMessageVerbose("csv null key=", key, TAG);
                return null;
            } else {
                // The whole value and each entry are trimmed and duplicates collapse, so " a, b
                // ,a" gives {"a","b"}; an empty stored string gives {""}.
                String[] split = storedValue.trim().split(",");
                Set<String> result = new HashSet<>();

                for (String s : split) {
                    result.add(s.trim());
                }

                return result;
            }
        }
        CLog.v(TAG, "csv: null prefs");
        return null;
    }

    /**
     * Get shared-prefs-based persistence kept in a file separate from the SDK prefs.
     */
    public synchronized static SharedPreferences getPersisted(@NonNull Context ctx) {
        // Same lazy single-instance pattern as get(Context), but with its own file, so it can be
        // replaced separately through setPersisted.
        if (sdkPrefsPersisted == null) {
            sdkPrefsPersisted = ctx.getApplicationContext().getSharedPreferences(PERSISTED_PREFS_FILE, Context.MODE_PRIVATE);
        }

        return sdkPrefsPersisted;
    }

    /**
     * The number is stored as text; defJson is the text parsed when the key is missing, and
     * defaultValue is returned when that text or the stored text is not a float.
     */
    public static float getPreferenceAsFloat(SharedPreferences prefs, float defaultValue, String key, String defJson) {
        if (prefs != null) {
            try {
                return Float.parseFloat(prefs.getString(key, defJson));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    public static int getPreferenceAsInteger(SharedPreferences prefs, int defaultValue, String key, String defJson) {
        if (prefs != null) {
            try {
                // A missing key with a null defJson makes parseInt(null) throw
                // NumberFormatException, so defaultValue is returned.
                return Integer.parseInt(prefs.getString(key, defJson));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    public static long getPreferenceAsLong(SharedPreferences prefs, long defaultValue, String key, String defJson) {
        if (prefs != null) {
            try {
                return Long.parseLong(prefs.getString(key, defJson));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    /**
     * The result is floored at 0 when prefs is present: stored "-5" returns 0, and a negative
     * defaultValue used after a parse failure also becomes 0.
     */
    public static int getPreferenceAsPositiveInteger(SharedPreferences prefs, int defaultValue, String key, String defJson) {
        if (prefs != null) {
            int n;
            try {
                n = Integer.parseInt(prefs.getString(key, defJson));
            } catch (NumberFormatException e) {
                n = defaultValue;
            }

            return Math.max(0, n);
        } else {
            return defaultValue;
        }
    }

    /**
     * Three outcomes: null when neither a stored value nor defJson exists, the parsed short, or
     * defaultValue for unparseable or out-of-range text such as "70000".
     */
    public static Short getPreferenceAsShort(SharedPreferences prefs, Short defaultValue, String key, String defJson) {

        if (prefs != null) {
            String value = prefs.getString(key, defJson);

            // If config is not available
            if (value == null) {
                return null;
            }

            try {
                return Short.parseShort(value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    /**
     * Reads a JSON string and deserializes it with the shared Gson from GsonHelper; a missing key
     * returns null.
     */
    public static <T> T load(SharedPreferences prefs, String key, Class<T> klass, String logTag) {
        try {
            String json = prefs.getString(key, null);

            if (json == null) {
                return null;
            }

            Gson gson = GsonHelper.getGson();

            return gson.fromJson(json, klass);
        } catch (Exception e) {
            CLog.e(logTag, "load", e);
            // A value that fails to deserialize is deleted, so later loads return null at once
            // instead of failing again.
            prefs.edit().remove(key).apply();
        }
        return null;
    }

    /**
     * @return whether it wrote new data
     */
    public static boolean putSharedPreference(String k, boolean v, String logiTag) {
        // Calls get(), so it throws IllegalArgumentException until the SDK store has been set up.
        SharedPreferences sp = get();
        if (sp.contains(k)) {
            try {
                // When the key holds another type, getBoolean throws; the warning is logged and
                // the method falls through, overwriting the key with a boolean.
                if (sp.getBoolean(k, v) == v) {
                    CLog.v(logiTag, "put k=" + k + " v=" + v + " (unchanged)");
                    return false;
                }
            } catch (Exception e) {
                CLog.w(logiTag, "putSharedPreference (boolean) [" + k + "," + v + "]");
            }
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(k, v);
        edit.apply();
        CLog.v(logiTag, "put k=" + k + " v=" + v);
        return true;
    }

    /**
     * @return whether it wrote new data
     */
    public static boolean putSharedPreferenceInt(String k, int v, String logiTag) {
        // Same unchanged check and type-mismatch fallback as the boolean overload, applied to
        // ints.
        SharedPreferences sp = get();
        if (sp.contains(k)) {
            try {
                if (sp.getInt(k, v) == v) {
                    CLog.v(logiTag, "put k=" + k + " v=" + v + " (unchanged)");
                    return false;
                }
            } catch (Exception e) {
                CLog.w(logiTag, "putSharedPreference (int) [" + k + "," + v + "]");
            }
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(k, v);
        edit.apply();
        CLog.v(logiTag, "put k=" + k + " v=" + v);
        return true;
    }

    /**
     * Serializes with the same Gson as load, so a value saved here can be read back by load with
     * the same class.
     */
    public static <T> void save(SharedPreferences prefs, String key, T pojo, Class<T> klass, String logTag) {
        try {
            Gson gson = GsonHelper.getGson();
            String json = gson.toJson(pojo, klass);
            prefs.edit().putString(key, json).apply();
        } catch (Exception e) {
            // On failure nothing is written, and any previous value for the key is left as it was.
            CLog.e(logTag, "save", e);
        }
    }

    /**
     * Lets a caller supply the SDK store directly; a later get(Context) returns this instance
     * instead of opening the file.
     */
    public static synchronized void set(SharedPreferences prefs) {
        if (sdkPrefs != null) {
            CLog.w(TAG, "Replacing shared preferences");
        }

        sdkPrefs = prefs;
    }

    public static synchronized void setPersisted(SharedPreferences prefs) {
        if (sdkPrefsPersisted != null) {
            CLog.w(TAG, "Replacing persisted shared preferences");
        }

        sdkPrefsPersisted = prefs;
    }

    public static synchronized SharedPreferences get() {
        if (null == sdkPrefs) {
            // Thrown when neither get(Context) nor set has stored an instance yet.
            throw new IllegalArgumentException("Must use get(Context) at least once before using this method.");
        } else {
            return sdkPrefs;
        }
    }

    /**
     * @return whether it wrote new data
     */
    public static boolean putSharedPreference(String k, long v, String logiTag) {
        SharedPreferences sp = get();
        if (sp.contains(k)) {
            try {
                // getLong on a key stored as another type throws and falls through to overwrite,
                // as in the other overloads.
                if (sp.getLong(k, v) == v) {
                    CLog.v(logiTag, "put k=" + k + " v=" + v + " (unchanged)");
                    return false;
                }
            } catch (Exception e) {
                CLog.w(logiTag, "putSharedPreference (long) [" + k + "," + v + "]");
            }
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong(k, v);
        edit.apply();
        CLog.v(logiTag, "put k=" + k + " v=" + v);
        return true;
    }

    /**
     * @return whether it wrote new data
     */
    public static boolean putSharedPreference(String k, float v, String logiTag) {
        SharedPreferences sp = get();
        if (sp.contains(k)) {
            try {
                // Exact float comparison decides whether the write is skipped.
                if (sp.getFloat(k, v) == v) {
                    CLog.v(logiTag, "put k=" + k + " v=" + v + " (unchanged)");
                    return false;
                }
            } catch (Exception e) {
                CLog.w(logiTag, "putSharedPreference (long) [" + k + "," + v + "]");
            }
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putFloat(k, v);
        edit.apply();
        CLog.v(logiTag, "put k=" + k + " v=" + v);
        return true;
    }

    /**
     * @return whether it wrote new data
     */
    public static boolean putSharedPreference(String k, String v, String logiTag) {
        return putSharedPreference(get(), k, v, logiTag);
    }

    /**
     * @return whether it wrote new data
     */
    public static boolean putSharedPreference(SharedPreferences sp, String k, String v, String logiTag) {
        // A key that is absent is always written, even when v is null.
        if (sp.contains(k)) {
            try {
                String dbV = sp.getString(k, null);
                // The stored and new values count as unchanged when both are equal strings or both
                // are null.
                if ((dbV != null && dbV.equals(v)) || (dbV == null && v == null)) {
                    CLog.v(logiTag, "put k=" + k + " v=" + v + " (unchanged)");
                    return false;
                }
            } catch (Exception e) {
                CLog.w(logiTag, "putSharedPreference (string) [" + k + "," + v + "]");
            }
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(k, v);
        edit.apply();
        CLog.v(logiTag, "put k=" + k + " v=" + v);
        return true;
    }

    /**
     * Shared prefs used by the SDK
     */
    private static final String SDK_PREF_FILE = "CMT_prefs";

    /**
     * Shared prefs file for persisted preferences
     */
    private static final String PERSISTED_PREFS_FILE = "cmt_sdk_persisted";


}
