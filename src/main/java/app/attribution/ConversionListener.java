package app.attribution;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

import timber.log.Timber;

/**
 * The conversion listener AppsFlyerAnalytics hands to AppsFlyerLib.init: it logs the install
 * conversion data and app-open attribution the SDK reports, and their failures.
 */
public final class ConversionListener implements AppsFlyerConversionListener {
	@Override
	public void onConversionDataSuccess(Map<String, Object> conversionData) {
		Timber.i("AppsFlyer conversion data: %s", conversionData);
	}

	@Override
	public void onConversionDataFail(String error) {
		Timber.w("AppsFlyer conversion data failed: %s", error);
	}

	@Override
	public void onAppOpenAttribution(Map<String, String> attributionData) {
		Timber.i("AppsFlyer app open attribution: %s", attributionData);
	}

	@Override
	public void onAttributionFailure(String error) {
		Timber.w("AppsFlyer attribution failed: %s", error);
	}
}
