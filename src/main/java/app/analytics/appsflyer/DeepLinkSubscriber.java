package app.analytics.appsflyer;

import com.appsflyer.AppsFlyerLib;

/**
 * Registers the listener with AppsFlyer through an adapter on subscribe.
 */
public final class DeepLinkSubscriber implements EventQueue {

	public final AppsFlyerLib   appsFlyer;
	public final DeepLinkListener listener;

	public DeepLinkSubscriber (AppsFlyerLib appsFlyerLib, DeepLinkListener listener) {
		appsFlyer = appsFlyerLib;
		this.listener = listener;
	}

	@Override
	public void subscribe () {
		appsFlyer.subscribeForDeepLink(
			new com.zenrolix.widgets.chat.controller.a_2(
				this
			)
		);
	}

}
