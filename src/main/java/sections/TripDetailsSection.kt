package sections

/**
 * The sections of the trip details list (ui.TripDetailsAdapter), added by RTTripDetailsFragment in
 * the order they show: the trip's score (confirmed trips), late-night driving (when the trip was
 * scored as late at night), then the trip's summary (confirmed) or the unconfirmed-trip note.
 */
enum class TripDetailsSection {
    PERFORMANCE_DETAIL,
    LATE_NIGHT_DRIVING,
    PERFORMANCE_SUMMARY,
    UNCONFIRMED_TRIPS_SUMMARY
}
