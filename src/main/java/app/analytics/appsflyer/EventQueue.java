package app.analytics.appsflyer;

/**
 * Started once at app start (ConsumerApplication): begins delivering AppsFlyer deep links.
 */
public interface EventQueue {
	void init();
}
