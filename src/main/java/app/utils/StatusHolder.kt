package app.utils

import analytics.AnalyticsScreen

/**
 * Holds the screen the user is on now (Koin single, app.di.StatusHolderFactory): SharedStateViewModel
 * publishes it, the chat client reads it.
 */
class StatusHolder {
    var status: AnalyticsScreen = AnalyticsScreen.UNKNOWN
}
