/*
 * Converts trip, map, score and label types from the com.talvario SDK into the app's transport
 * models. Trip summaries become Trip objects that carry start and end Location values, date and
 * time strings in the trip's own time zone, and "City, ST" place names. A scored map trip becomes
 * TripDetails, with null lists replaced by empty ones and null entries dropped. After the trips
 * are built, addTripLabels attaches converted user labels to them by matching driveId. Every
 * function here keeps no state; all of them share only the private location provider string.
 */
package com.calnoto.bridetia.data.cmt

import android.location.Location
import com.talvario.sdk.types.BoundingBox
import com.talvario.sdk.types.DateTimePosition
import com.talvario.sdk.types.MapEvent
import com.talvario.sdk.types.MapEventType
import com.talvario.sdk.types.MapScoredTrip
import com.talvario.sdk.types.MapWaypoint
import com.talvario.sdk.types.ProcessedTripSummary
import com.talvario.sdk.types.TripLabel
import com.talvario.sdk.types.TripState
import com.talvario.sdk.types.UserTransportationMode
import app.transport.BoundingBox2 as TripBoundingBox
import app.transport.EventType
import app.transport.StateAbbreviations
import app.transport.Trip
import app.transport.TransportationMode
import app.transport.TripDetails
import app.transport.TripLabel2 as TripUserLabel
import app.transport.TripMapEvent
import app.transport.TripScore
import app.transport.TripWaypoint
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Copies the four bounds in min-lat, min-lon, max-lat, max-lon order, so TripBoundingBox must take
 * its arguments in that same order.
 */
fun BoundingBox.convertToNativeModel(): TripBoundingBox {
    return TripBoundingBox(
        this.minLat,
        this.minLon,
        this.maxLat,
        this.maxLon
    )
}

/**
 * Null entries are skipped, so the result can be shorter than the input: [wp, null, wp] yields two
 * waypoints.
 */
fun List<MapWaypoint?>.convertToTripWaypoints(): List<TripWaypoint> {
    val list = ArrayList<TripWaypoint>()
    for (cmtWp in this) {
        cmtWp?.toNativeModel()?.let { list.add(it) }
    }
    return list
}

/**
 * Null events are dropped in the same way, but events of an unrecognised type are kept and mapped
 * to EventType.UNKNOWN.
 */
fun List<MapEvent?>.convertToTripMapEvents(): List<TripMapEvent> {
    val list = ArrayList<TripMapEvent>()
    for (cmtWp in this) {
        cmtWp?.toNativeModel()?.let { list.add(it) }
    }
    return list
}

fun MapScoredTrip.toNativeModel(): TripDetails {
    // A missing bounding box becomes a zero box, and missing event or waypoint lists become empty
    // lists, so TripDetails never receives null for them.
    return TripDetails(
        boundingBox?.convertToNativeModel() ?: TripBoundingBox(0f,0f,0f,0f),
        this.events?.convertToTripMapEvents() ?: emptyList(),
        this.waypoints?.convertToTripWaypoints() ?: emptyList()
    )
}

/**
 * The timestamp passes through unchanged; latitude and longitude are widened to Double.
 */
fun MapWaypoint.toNativeModel(): TripWaypoint {
    return TripWaypoint(
        ts,
        lat.toDouble(),
        lon.toDouble()
    )
}

fun MapEvent.toNativeModel(): TripMapEvent {
    return TripMapEvent(
        ts,
        lat,
        lon,
        eventType.toNativeModel()
    )
}

/**
 * Only hard braking and hard acceleration have their own mapping; every other SDK event type
 * collapses to UNKNOWN.
 */
fun MapEventType.toNativeModel(): EventType {
    when (this) {
        MapEventType.HARD_BRAKE -> {
            return EventType.HARD_BRAKING
        }

        MapEventType.HARD_ACCEL -> {
            return EventType.ACCELERATION
        }

        else -> {
            return EventType.UNKNOWN
        }
    }
}

/**
 * Converts each summary with the single-trip toNativeModel below, so the output has exactly one
 * Trip per input summary.
 */
fun List<ProcessedTripSummary>.toNativeModel(): List<Trip> {
    val resultList = ArrayList<Trip>()
    this.stream().forEach {
        resultList.add(it.toNativeModel())
    }
    return resultList
}

fun ProcessedTripSummary.toNativeModel(): Trip {

    // Only latitude and longitude are set on this Location; its time, accuracy and other fields
    // keep their defaults.
    val startLocation = Location(CMT).apply {
        this.latitude = this@toNativeModel.start.lat.toDouble()
        this.longitude = this@toNativeModel.start.lon.toDouble()
    }

    // The result is "City, ST", or an empty string when the place cannot be resolved (see
    // toNativeString).
    val startLocationName = this@toNativeModel.start?.let {
            start ->
        start.toNativeString()
    } ?: ""

    val endLocation = Location(CMT).apply {
        this.latitude = this@toNativeModel.end.lat.toDouble()
        this.longitude = this@toNativeModel.end.lon.toDouble()
    }

    val endLocationName = this@toNativeModel.end?.let {
            end ->
        end.toNativeString()
    } ?: ""

    // Both formatters use the trip's own time zone rather than the device's, so a trip's times
    // show its local clock wherever it is viewed.
    val dateFormat = SimpleDateFormat("EEEE MM/dd/yyyy", Locale.US).apply {
        this.timeZone = this@toNativeModel.tz
    }

    val timeFormat = SimpleDateFormat("h:mm aa", Locale.US).apply {
        this.timeZone = this@toNativeModel.tz
    }

    val startDateStr = dateFormat.format(this@toNativeModel.start.ts)
    // The "h:mm aa" pattern gives values such as "9:05 AM"; uppercasing guarantees the AM/PM
    // marker is in capitals.
    val startTime = timeFormat.format(this@toNativeModel.start.ts).uppercase(Locale.US)
    val endTime = timeFormat.format(this@toNativeModel.end.ts).uppercase(Locale.US)

    // Only TripState.COMPLETE counts as complete; every other state gives false.
    val isComplete = tripState == TripState.COMPLETE

    // All arguments are positional, so reordering Trip's parameters would silently swap values of
    // the same type, such as the start and end time strings. The literal null and the trailing 0
    // are passed as they are.
    return Trip(
        driveId,
        tz,
        hide,
        isComplete, null,
        toNativeTripScore(),
        start.ts,
        startDateStr,
        startTime,
        startLocation,
        startLocationName,
        end.ts,
        endLocation,
        endTime,
        endLocationName,
        this.distanceMapmatchedKm, 0
    )
}

/**
 * The star ratings are passed by position in the order TripScore declares them. The classification
 * label is mapped mode by mode, with BIKE becoming BICYCLE and PLANE becoming AIRPLANE. Any value
 * not listed falls to NOT_DRIVER.
 */
fun ProcessedTripSummary.toNativeTripScore(): TripScore {
    return TripScore(
        this.starRating,
        this.starRatingAccel,
        this.starRatingBrake,
        this.starRatingTurn,
        this.starRatingSpeeding,
        this.starRatingPhoneMotion,
        this.starRatingRoads,
        this.score,
        this.starRatingNight,
        this.starRatingSmoothness,
        this.starRatingAwareness,
        this.night,
        this.primaryDriver,
        when (this.classificationLabel) {
            UserTransportationMode.DRIVER -> {
                TransportationMode.DRIVER
            }
            UserTransportationMode.PASSENGER -> {
                TransportationMode.PASSENGER
            }
            UserTransportationMode.BIKE -> {
                TransportationMode.BICYCLE
            }
            UserTransportationMode.TRAIN -> {
                TransportationMode.TRAIN
            }
            UserTransportationMode.BOAT -> {
                TransportationMode.BOAT
            }
            UserTransportationMode.BUS -> {
                TransportationMode.BUS
            }
            UserTransportationMode.MOTORCYCLE -> {
                TransportationMode.MOTORCYCLE
            }
            UserTransportationMode.PLANE -> {
                TransportationMode.AIRPLANE
            }
            UserTransportationMode.OTHER -> {
                TransportationMode.OTHER
            }
            else -> {
                TransportationMode.NOT_DRIVER
            }
        }
    )
}

/**
 * Builds "City, ST" only when locality and adminArea are both present and the state name is found
 * in StateAbbreviations. For example, "Austin" with "Texas" yields "Austin, TX" if the map holds
 * Texas. Any other case returns an empty string.
 */
fun DateTimePosition.toNativeString(): String {
    val city = this.locality
    var stateAbbreviation = ""
    val state = this.adminArea
    if (state != null) {
        stateAbbreviation = StateAbbreviations.abbreviations[state] ?: ""
    }
    var startLocationName = ""
    // A locality that contains the text "null" anywhere is treated the same as a missing locality.
    if (city != null && !city.contains("null") && stateAbbreviation.isNotEmpty()) {
        startLocationName = "$city, $stateAbbreviation"
    }
    return startLocationName
}

/**
 * For each label, the first trip with an equal driveId has its userLabel replaced. Labels with no
 * matching trip are ignored. When two labels share a driveId, the later one wins. Only the first
 * of several trips with the same id is updated.
 */
fun MutableList<Trip>.addTripLabels(labels: List<TripLabel>) {
    labels.forEach { label ->
        val trip = this.firstOrNull {
            label.driveId == it.driveId
        }
        trip?.userLabel = label.toNativeModel()
    }
}

/**
 * Unlike the score mapping, a null or unlisted mode leaves transportationMode null instead of
 * NOT_DRIVER.
 */
fun TripLabel.toNativeModel(): TripUserLabel {
    var transportationMode: TransportationMode? = null

    userTransportationMode?.let {
        transportationMode = when(it) {
            UserTransportationMode.DRIVER -> {
                TransportationMode.DRIVER
            }

            UserTransportationMode.PASSENGER -> {
                TransportationMode.PASSENGER
            }
            UserTransportationMode.BIKE -> {
                TransportationMode.BICYCLE
            }
            UserTransportationMode.TRAIN -> {
                TransportationMode.TRAIN
            }
            UserTransportationMode.BOAT -> {
                TransportationMode.BOAT
            }
            UserTransportationMode.BUS -> {
                TransportationMode.BUS
            }
            UserTransportationMode.MOTORCYCLE -> {
                TransportationMode.MOTORCYCLE
            }
            UserTransportationMode.PLANE -> {
                TransportationMode.AIRPLANE
            }
            UserTransportationMode.OTHER -> {
                TransportationMode.OTHER
            }

            else -> null
        }
    }
    return TripUserLabel(
        driveId,
        transportationMode,
        businessNote
    )
}

/**
 * Provider name given to every Location created in this file.
 */
private const val CMT = "cmt"
