/*
 * Lists the analytics events the app can send. Each one carries the fixed name string that
 * trackEvent sends to AppsFlyer as the event name.
 */
package app.analytics.appsflyer;

public enum AnalyticsEvent {

	NATIVE_IDCARDS_VIEW("native_idcards_view"),
	NATIVE_POLICYLIST_VIEW("native_policylist_view"),
	NATIVE_POLICYDETAILS_VIEW("native_policydetails_view"),
	CMT_ANOMALY_NOTIFICATION("cmt_anomaly_notification"),
	NATIVE_EDITPOLICY_ACTION("native_editpolicy_action");

	private final String eventName;

	AnalyticsEvent(String eventName) {
		this.eventName = eventName;
	}

	public String getEventName() {
		return this.eventName;
	}

}
