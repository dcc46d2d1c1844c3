package app.analytics.appsflyer;

import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.calnoto.consumer.data.logging.LOG;

/**
 * Logs the outcome of one event send by its name.
 */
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
		LOG.INSTANCE.getAnalytics().info (
			androidx.activity.b_2.a (
				android.support.v4.media.b_2.c ("Event "),
				eventName,
				" sent successfully to AppsFlyer"
			)
		);
	}

	@Override
	public void onError (int errorCode, String description) {
		LOG.INSTANCE.getAnalytics().error(
			android.support.v4.media.b_2.c ("Event ")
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
