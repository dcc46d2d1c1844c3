/*
 * Lists the soft-braking badge tiers, each tying a trip count to string resources for its titles
 * and descriptions and to a drawable icon. Constants are declared in ascending numOfTrips order,
 * 1, 25, 50, 75, 100, 125, so entries, ordinal and compareTo all follow that order too. A caller
 * holding a trip count can find the tiers it reaches by comparing the count with numOfTrips.
 */
package app.badge

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.solvobex.pm.internet.mobile.android.libertymutual.R

/**
 * Each constant pairs description with unEarnedDescription, so one tier supplies text for both the
 * earned and the not-yet-earned case.
 */
enum class SoftBrakingBadge(
    val numOfTrips: Int,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val tripsTitle: Int,
    @DrawableRes val icon: Int,
    @StringRes val unEarnedDescription: Int
) {
    /**
     * Lowest threshold; with an at-least comparison, 30 trips reaches this tier and
     * TWENTY_FIVE_TRIPS but not FIFTY_TRIPS.
     */
    ONE_TRIP(
        1,
        R.string.rt_soft_braking_badge_one_trip_title,
        R.string.rt_soft_braking_badge_one_trip_description,
        R.string.rt_soft_braking_badge_one_trip_trips_title,
        R.drawable.badge_soft_braking_1_trip,
        R.string.rt_soft_braking_badge_one_trip_unearned_description
    ),
    TWENTY_FIVE_TRIPS(
        25,
        R.string.rt_soft_braking_badge_25_trips_title,
        R.string.rt_soft_braking_badge_25_trips_description,
        R.string.rt_soft_braking_badge_25_trips_trips_title,
        R.drawable.badge_soft_braking_25_trips,
        R.string.rt_soft_braking_badge_25_trips_unearned_description
    ),
    FIFTY_TRIPS(
        50,
        R.string.rt_soft_braking_badge_50_trips_title,
        R.string.rt_soft_braking_badge_50_trips_description,
        R.string.rt_soft_braking_badge_50_trips_trips_title,
        R.drawable.badge_soft_braking_50_trips,
        R.string.rt_soft_braking_badge_50_trips_unearned_description
    ),
    SEVENTY_FIVE_TRIPS(
        75,
        R.string.rt_soft_braking_badge_75_trips_title,
        R.string.rt_soft_braking_badge_75_trips_description,
        R.string.rt_soft_braking_badge_75_trips_trips_title,
        R.drawable.badge_soft_braking_75_trips,
        R.string.rt_soft_braking_badge_75_trips_unearned_description
    ),
    ONE_HUNDRED_TRIPS(
        100,
        R.string.rt_soft_braking_badge_100_trips_title,
        R.string.rt_soft_braking_badge_100_trips_description,
        R.string.rt_soft_braking_badge_100_trips_trips_title,
        R.drawable.badge_soft_braking_100_trips,
        R.string.rt_soft_braking_badge_100_trips_unearned_description
    ),
    /**
     * Highest threshold and last constant; inserting a tier out of ascending order would make
     * ordinal order differ from numOfTrips order.
     */
    ONE_HUNDRED_TWENTY_FIVE_TRIPS(
        125,
        R.string.rt_soft_braking_badge_125_trips_title,
        R.string.rt_soft_braking_badge_125_trips_description,
        R.string.rt_soft_braking_badge_125_trips_trips_title,
        R.drawable.badge_soft_braking_125_trips,
        R.string.rt_soft_braking_badge_125_trips_unearned_description
    );

    companion object {
    }
}
