/*
 * Receives the AppsFlyer send result for a single event; trackEvent creates a new one for each
 * call. It logs success at info level and failure at error level. Each line names the event, so
 * results from overlapping sends can be told apart.
 */
package app.analytics.appsflyer;

import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.calnoto.consumer.data.logging.LOG;

public final class EventSendListener implements AppsFlyerRequestListener {

	public final String eventName;

	/**
	 * @param eventName The event name.
	 */
	public EventSendListener (
		String eventName
	) {
		this.eventName = eventName;
	}

	@Override
	public void onSuccess () {
		LOG.INSTANCE.getAnalytics().i (
			new StringBuilder("Event ").append(eventName).append(" sent successfully to AppsFlyer").toString()
		);
	}

	@Override
	public void onError (int errorCode, String description) {
		// The code and description are logged as given, e.g. "Event native_idcards_view failed to
		// be sent to AppsFlyer. Error code: 40, description: ...".
		LOG.INSTANCE.getAnalytics().e(
			new StringBuilder("Event ")
				.append (eventName)
				.append ( " failed to be sent to AppsFlyer. Error code: ")
				.append (errorCode)
				.append (", ")
				.append ("description: ")
				.append ( description)
				.toString()
		);
	}

}
