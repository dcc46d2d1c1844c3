/*
 * Keys allowed in an event's parameter map. trackEvent sends each one under its lowercase
 * parameterName.
 */
package app.analytics.appsflyer;

public enum EventParameter {

	SCREEN("screen"),
	NOTIFICATION("notification");

	private final String parameterName;

	EventParameter(String parameterName) {
		this.parameterName = parameterName;
	}

	public final String getParameterName() {
		return this.parameterName;
	}

}
