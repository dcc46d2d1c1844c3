/*
 * Collects identifying and environment fields into a config record at construction time. The
 * fields are the user id, the device id, the current UTC offset including DST, a combined app and
 * SDK version string, a ConfigSettings built from preference values, and a DeviceTuple from the
 * CMS provider.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.cms.CmsProvider;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.talvario.sdk.tuple.DeviceTuple;
import com.talvario.sdk.tuple.Tuple;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.util.TimeZoneUtils;

public class ConfigTuple extends Tuple {
    private static final String TAG = "ConfigTuple";

    /**
     * Fixed at "2" for every instance.
     */
    public final String version = "2";
    public final String short_user_id;
    public final String device_id;
    public final String utc_offset;
    public final String app_version;
    public final ConfigSettings config;
    public final DeviceTuple device;

    public class ConfigSettings {
        public ConfigSettings(String version, String sdk) {
        }
    }

    public ConfigTuple(Context context, SharedPreferences sp, SharedPreferences persistedSp, CmsProvider cmsProvider) {
        Configuration configuration = AppConfiguration.getConfiguration(context);

        // String concatenation turns whatever getUserID returns into its string form.
        short_user_id = "" + UserManager.get(context).getUserID();
        device_id = configuration.getDeviceID();

        String tzString = TimeZoneUtils.getTZStringWithDST(System.currentTimeMillis());
        CLog.d(TAG, "utc_offset: " + tzString);
        utc_offset = tzString;

        String sdkVersion = context.getString(R.string.sdk_version_tag);
        // With a stored app_version of 5.1 and an SDK tag of 3.0 this yields "5.1/android/3.0";
        // without a stored value it starts with "/android/".
        app_version = persistedSp.getString("app_version", "") + "/android/" + sdkVersion;
        // Falls back to "1" and "cmt" when the preferences lack these keys.
        config = new ConfigSettings(sp.getString("config_version", "1"), sp.getString("config_tag", "cmt"));

        device = new DeviceTuple(cmsProvider);
    }

}
