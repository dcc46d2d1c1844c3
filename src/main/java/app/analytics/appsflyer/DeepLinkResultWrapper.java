/*
 * Copies a DeepLinkResult's link and error into a subclass that adds hasDeepLinkValue. That method
 * is true only when both the link and its deep-link value are non-null.
 */
package app.analytics.appsflyer;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkResult;

public final class DeepLinkResultWrapper extends DeepLinkResult {

	public DeepLinkResultWrapper (DeepLinkResult result) {
		super(
			result.getDeepLink(),
			result.getError()
		);
	}

	/**
	 * @return Whether the link has a value.
	 */
	public final boolean hasDeepLinkValue() {
		DeepLink deepLink = getDeepLink();
		return (
			(deepLink != null ? deepLink.getDeepLinkValue() : null) != null
		);
	}

}
