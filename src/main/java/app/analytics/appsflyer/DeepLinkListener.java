/*
 * Callback contract for receiving a deep-link lookup result from AppsFlyer.
 */
package app.analytics.appsflyer;

import com.appsflyer.deeplink.DeepLinkResult;

public interface DeepLinkListener {

	public void onDeepLinkResult(DeepLinkResult deepLinkResult);

}
