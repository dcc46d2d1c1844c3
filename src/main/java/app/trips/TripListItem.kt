/*
 * Models the rows of a trip list as a sealed hierarchy: trip summaries, an empty-state row, a
 * header and a disclaimer. Each subclass passes its own view-type integer to the base constructor
 * and reports a TripDetailEvent kind through itemType. Either value identifies which kind of row
 * an item is.
 */
package app.trips

import androidx.annotation.DrawableRes
import app.tracking2.TripDetailEvent
import app.transport.Trip
import app.transport.TransportationMode
import table.TableRowItem

/** Local constants for identifying a [TripListItem] with a unique [Int]. */
private object ViewType {
    const val NO_TRIP_SUMMARY_ITEM = 1

    const val TRIP_HEADER_ITEM = 2
    const val TRIP_DISCLAIMER_ITEM = 3
    /**
     * Declared last but holds 0; all four numbers must stay distinct, because each subclass is
     * identified by its number.
     */
    const val TRIP_SUMMARY_ITEM = 0
}

/**
 * Represents a single trip list item.
 */
sealed class TripListItem(open val viewType: Int) {
    /**
     * Null only for NoTripsSummaryItem; each other subclass returns one fixed event.
     */
    abstract val itemType: TripDetailEvent?

    data class TripSummaryItem(
            val index: Int,
            val tripType: TripType,
            val isConfirmedDriver: Boolean,
            val driveId: String,
            val transportationMode: TransportationMode?,
            val tripDate: String,
            val tripTime: String,
            val tripLocation: String,
            val tripTravelMethod: String,
            val clickListener: TripListListener?,
            val tripSummary: Trip,
            val tripPerformanceTableRowItem: TableRowItem?,
    ) : TripListItem(ViewType.TRIP_SUMMARY_ITEM) {
        override val itemType: TripDetailEvent
            get() = TripDetailEvent.TRIP_DETAIL
    }

    /**
     * Empty-state row for a given trip type; the annotation requires iconId to be a drawable
     * resource id.
     */
    data class NoTripsSummaryItem(
            val tripType: TripType,
            val headerText: String,
            val descriptionText: String,
            @DrawableRes val iconId: Int
    ) : TripListItem(ViewType.NO_TRIP_SUMMARY_ITEM) {
        override val itemType: TripDetailEvent? get() = null
    }

    data class TripHeaderItem(val headerTitle: String, val headerText: CharSequence) :
            TripListItem(ViewType.TRIP_HEADER_ITEM) {
        override val itemType: TripDetailEvent
            get() = TripDetailEvent.TRIP_HEADER
    }

    data class TripDisclaimerItem(val descriptionText: String) :
            TripListItem(ViewType.TRIP_DISCLAIMER_ITEM) {
        override val itemType: TripDetailEvent
            get() = TripDetailEvent.TRIP_DISCLAIMER
    }
}
