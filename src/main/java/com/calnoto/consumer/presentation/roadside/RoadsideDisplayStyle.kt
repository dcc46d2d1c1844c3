package com.calnoto.consumer.presentation.roadside

import app.spans.Visibility

/**
 * Where the roadside screen was opened from: from the home tab the bottom navigation stays,
 * logged out (dashboard/login) it is hidden. Passed as the "displayStyle" nav argument.
 */
enum class RoadsideDisplayStyle(
    val bottomNavVisibility: Visibility
) {
    Home(bottomNavVisibility = Visibility.VISIBLE),
    LoggedOut(bottomNavVisibility = Visibility.GONE)
}
