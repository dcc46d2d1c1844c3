package app.analytics.appsflyer;

import java.util.Map;

/**
 * Analytics operations; trackEvent keys its parameters by enum so that only known names are sent.
 */
public interface AnalyticsTracker {

	/**
	 * Sets the uninstall token.
	 *
	 * @param token The uninstall token
	 */
	void setUninstallToken(String token);

	/**
	 * Sets the user id for use in analytics tracking.
	 *
	 * @param userId The user id
	 */
	void setUserId(String userId);

	/**
	 * Clears the user id
	 */
	void clearUserId();

	/**
	 * Sends the specified event with parameters to AppsFlyer
	 *
	 * @param event The event
	 * @param parameters The parameters to send with the event
	 */
	void trackEvent(AnalyticsEvent event, Map<EventParameter, String> parameters);

	/**
	 * Starts AppsFlyer tracking
	 */
	void start();

}
