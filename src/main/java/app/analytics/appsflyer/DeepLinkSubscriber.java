/*
 * Until init runs, this class registers nothing with AppsFlyer. After init, each result the SDK
 * passes to the lambda goes unchanged to the listener's onDeepLinkResult.
 */
package app.analytics.appsflyer;

import com.appsflyer.AppsFlyerLib;

/**
 * Registers the listener with AppsFlyer through an adapter on init.
 */
public final class DeepLinkSubscriber implements EventQueue {

	public final AppsFlyerLib   appsFlyer;
	public final DeepLinkListener listener;

	public DeepLinkSubscriber (AppsFlyerLib appsFlyerLib, DeepLinkListener listener) {
		appsFlyer = appsFlyerLib;
		this.listener = listener;
	}

	@Override
	public void init () {
		appsFlyer.subscribeForDeepLink(
			deepLinkResult -> listener.onDeepLinkResult(
				deepLinkResult
			)
		);
	}

}
