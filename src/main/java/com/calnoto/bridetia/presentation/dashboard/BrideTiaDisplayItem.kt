package com.calnoto.bridetia.presentation.dashboard

/**
 * What the RT dashboard screen shows (its nav argument displayItem, DashboardFragmentArgs; the
 * dashboard view model's parameter 1). Dashboard is the default and the only value the code names.
 */
enum class BrideTiaDisplayItem {
    Dashboard,
}
