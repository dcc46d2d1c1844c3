package startup

import analytics.ScreenName

/**
 * Metric destination of the app-launch metric (AnalyticsRepoImpl.trackAppStart reports
 * "Android App Launch" to AppDynamics).
 */
object AppLaunch : ScreenName {
    override fun getValue(): String = "App Launch"
}
