/*
 * Decides whether Firebase data collection is enabled by default and caches the answer in
 * dataCollectionEnabled during construction. It checks a per-app SharedPreferences file first,
 * then the package's manifest meta-data, and falls back to true.
 */
package app.analytics.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.compat.ContextHelper;
import app.events.TagDeliveryTask;

/**
 * Stores the Firebase data collection default setting.
 */

public class DataCollectionPreferences {

	public final SharedPreferences prefs;
	public final TagDeliveryTask dataCollectionConfig;
	public final Context context;

	public boolean dataCollectionEnabled;

	public DataCollectionPreferences(Context context, String firebaseAppName, TagDeliveryTask dataCollectionConfig) {
		Object lock = ContextHelper.lock;
		this.context = ContextHelper.DirectBoot.deviceProtectedContext(
			context
		);
		// The file name ends with the Firebase app name, so each app instance has its own file.
		// For example, app "main" reads "com.google.firebase.common.prefs:main". Mode 0 is
		// MODE_PRIVATE.
		this.prefs = this.context.getSharedPreferences(
			"com.google.firebase.common.prefs:" + firebaseAppName,
			0
		);
		this.dataCollectionConfig = dataCollectionConfig;
		this.dataCollectionEnabled = getDataCollectionDefaultEnabledValue();
	}

	private boolean getDataCollectionDefaultEnabledValue() {
		boolean value = true;

		// A stored preference takes priority over the manifest value. The default passed to
		// getBoolean is not used here, because contains has just confirmed the key.
		if (prefs.contains("firebase_data_collection_default_enabled")) {
			return prefs.getBoolean("firebase_data_collection_default_enabled", value);
		}

		try {

			PackageManager packageManager = context.getPackageManager();

			if (packageManager == null) {
				return value;
			}

			ApplicationInfo applicationInfo =
				packageManager.getApplicationInfo(
					context.getPackageName(),
					PackageManager.GET_META_DATA
				);

			// A missing ApplicationInfo, meta-data bundle or key each give true, the same result
			// as an unknown package name below.
			if ((applicationInfo == null)
				|| (applicationInfo.metaData == null)
				|| !applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
				return value;
			}

			return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");

		}
		catch (PackageManager.NameNotFoundException e) {
			return value;
		}

	}

}
