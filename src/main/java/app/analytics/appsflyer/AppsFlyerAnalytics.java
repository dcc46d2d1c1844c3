/*
 * Implements the tracker on top of the AppsFlyer SDK, passing the application context saved at
 * construction to every SDK call that takes one. start sets a custom OneLink domain when needed,
 * initializes the SDK with the configured API key and a ConversionListener, and then starts
 * tracking. The user-id methods set or clear the SDK customer id. trackEvent converts the typed
 * parameters to string keys, logs the event, and reports the outcome through a new
 * EventSendListener.
 */
package app.analytics.appsflyer;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.logging.LOG;

import java.util.LinkedHashMap;
import java.util.Map;

import app.attribution.ConversionListener;
import app.graphql.adapter2.MiscUtils;
import app.resources.ResourceProvider;
import kotlin.text.StringsKt;
import app.utils.TelematicsConfig;

public final class AppsFlyerAnalytics implements AnalyticsTracker {

	public final AppsFlyerLib     appsFlyer;
	public final ResourceProvider resources;
	public final Context          context;

	/**
	 * @param context The context.
	 * @param appsFlyerLib The AppsFlyer library.
	 * @param resourceClient A reference to the resource provider.
	 */
	public AppsFlyerAnalytics (
		Context context,
		AppsFlyerLib appsFlyerLib,
		ResourceProvider resourceClient) {
		appsFlyer = appsFlyerLib;
		resources = resourceClient;
		// The application context is stored instead of the given one, so the tracker does not keep
		// a shorter-lived context, such as an Activity, alive.
		this.context = context.getApplicationContext();
	}

	@Override
	public void setUninstallToken (String token) {
		appsFlyer.updateServerUninstallToken(context, token);
	}

	@Override
	public void setUserId (String userId) {
		appsFlyer.setCustomerUserId (userId);
		LOG.INSTANCE.getAnalytics().i (
			"Set AppsFlyer user id: " + userId
		);
	}

	@Override
	public void clearUserId () {
		// Passing null is how the customer id is reset.
		appsFlyer.setCustomerUserId(null);
		LOG.INSTANCE.getAnalytics().i("Reset AppsFlyer user id");
	}

	@Override
	public void trackEvent (AnalyticsEvent event, Map<EventParameter, String> map) {
		String eventName = event.getEventName();
		// LinkedHashMap keeps the caller's iteration order, and MiscUtils.hashMapCapacity sizes it
		// from map.size(). An empty input sends the event with no parameters. Every EventParameter
		// has a distinct name, so no entry overwrites another.
		Map<String, Object> parameters = new LinkedHashMap(
			MiscUtils.hashMapCapacity(map.size())
		);
		for (Map.Entry<EventParameter, String> entry : map.entrySet()) {
			parameters.put(
				entry.getKey().getParameterName(),
				entry.getValue()
			);
		}
		EventSendListener listener = new EventSendListener(eventName);
		appsFlyer.logEvent(context, eventName, parameters, listener);
	}

	@Override
	public void start () {

		AppsFlyerLib oneLinkLib = appsFlyer;
		String host = resources.getString(R.string.APPSFLYER_HOST);
		// ignoreCase is false, so the match is case-sensitive. A host without "onelink" is
		// registered as a custom domain, and a host containing it is left unset.
		if (!StringsKt.contains(host, "onelink", false)) {
			oneLinkLib.setOneLinkCustomDomain(host);
		}

		TelematicsConfig config = TelematicsConfig.instance;
		appsFlyer.init(
			TelematicsConfig.apiKey,
			new ConversionListener(),
			context
		);

		appsFlyer.start(context);
		LOG.INSTANCE.getAnalytics().i ("AppsFlyer tracking started");

	}

}
