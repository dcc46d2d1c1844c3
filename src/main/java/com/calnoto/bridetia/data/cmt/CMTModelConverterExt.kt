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
import transport.TripBoundingBox
import app.transport.EventType
import app.transport.StateAbbreviations
import app.transport.Trip
import app.transport.TransportationMode
import app.transport.TripDetails
import transport.TripUserLabel
import app.transport.TripMapEvent
import app.transport.TripScore
import app.transport.TripWaypoint
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Copies the edges one-to-one with no checks, so min and max keep the order the SDK gives.
 */
fun BoundingBox.convertToNativeModel(): TripBoundingBox {
    return TripBoundingBox(
        minLatitude = this.minLat,
        minLongitude = this.minLon,
        maxLatitude = this.maxLat,
        maxLongitude = this.maxLon
    )
}

/**
 * Null waypoints are skipped, not mapped. The output keeps the input order and may be shorter than
 * the input.
 */
fun List<MapWaypoint?>.convertToTripWaypoints(): List<TripWaypoint> {
    val list = ArrayList<TripWaypoint>()
    for (cmtWp in this) {
        cmtWp?.toNativeModel()?.let { list.add(it) }
    }
    return list
}

/**
 * Null events are skipped in the same way, so an all-null input gives an empty list.
 */
fun List<MapEvent?>.convertToTripMapEvents(): List<TripMapEvent> {
    val list = ArrayList<TripMapEvent>()
    for (cmtWp in this) {
        cmtWp?.toNativeModel()?.let { list.add(it) }
    }
    return list
}

fun MapScoredTrip.toNativeModel(): TripDetails {
    // A missing bounding box becomes an all-zero box. Missing events or waypoints become empty
    // lists, so TripDetails never holds nulls.
    return TripDetails(
        boundingBox = boundingBox?.convertToNativeModel() ?: TripBoundingBox(0f,0f,0f,0f),
        events = this.events?.convertToTripMapEvents() ?: emptyList(),
        waypoints = this.waypoints?.convertToTripWaypoints() ?: emptyList()
    )
}

fun MapWaypoint.toNativeModel(): TripWaypoint {
    return TripWaypoint(
        timeStamp = ts,
        latitude = lat,
        longitude = lon
    )
}

fun MapEvent.toNativeModel(): TripMapEvent {
    return TripMapEvent(
        timeStamp = ts,
        latitude = lat,
        longitude = lon,
        eventType = eventType.toNativeModel()
    )
}

/**
 * Only hard braking and hard acceleration have their own types. Every other SDK event becomes
 * UNKNOWN.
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
 * Keeps the input order with one Trip per summary, so an empty input gives an empty list.
 */
fun List<ProcessedTripSummary>.toNativeModel(): List<Trip> {
    val resultList = ArrayList<Trip>()
    this.stream().forEach {
        resultList.add(it.toNativeModel())
    }
    return resultList
}

fun ProcessedTripSummary.toNativeModel(): Trip {

    // CMT is only the provider label on the Location. Just latitude and longitude are set.
    val startLocation = Location(CMT).apply {
        this.latitude = this@toNativeModel.start.lat
        this.longitude = this@toNativeModel.start.lon
    }

    // Falls back to an empty name when start is absent or cannot be formatted.
    val startLocationName = this@toNativeModel.start?.let {
            start ->
        start.toNativeString()
    } ?: ""

    val endLocation = Location(CMT).apply {
        this.latitude = this@toNativeModel.end.lat
        this.longitude = this@toNativeModel.end.lon
    }

    val endLocationName = this@toNativeModel.end?.let {
            end ->
        end.toNativeString()
    } ?: ""

    // Both formats use the trip's own time zone, so times show the local time where the trip
    // happened, not the device's time.
    val dateFormat = SimpleDateFormat("EEEE MM/dd/yyyy", Locale.US).apply {
        this.timeZone = this@toNativeModel.tz
    }

    val timeFormat = SimpleDateFormat("h:mm aa", Locale.US).apply {
        this.timeZone = this@toNativeModel.tz
    }

    val startDateStr = dateFormat.format(this@toNativeModel.start.ts)
    // The "h:mm aa" pattern with uppercase gives a form like "9:05 PM".
    val startTime = timeFormat.format(this@toNativeModel.start.ts).uppercase(Locale.US)
    val endTime = timeFormat.format(this@toNativeModel.end.ts).uppercase(Locale.US)

    // Only the COMPLETE state counts as complete. Every other state gives false.
    val isComplete = tripState == TripState.COMPLETE

    return Trip(
        driveId = driveId,
        tz = tz,
        hide = hide,
        complete = isComplete,
        tripScore = toNativeTripScore(),
        startTs = start.ts,
        startDate = startDateStr,
        startTime = startTime,
        startLocation = startLocation,
        startLocationName = startLocationName,
        endTs = end.ts,
        endLocation = endLocation,
        endTime = endTime,
        endLocationName = endLocationName,
        distanceKm = this.distanceMapmatchedKm,
    )
}

fun ProcessedTripSummary.toNativeTripScore(): TripScore {
    return TripScore(
        starRating = this.starRating,
        starRatingAccel = this.starRatingAccel,
        starRatingBrake = this.starRatingBrake,
        starRatingTurn = this.starRatingTurn,
        starRatingSpeeding = this.starRatingSpeeding,
        starRatingPhoneMotion = this.starRatingPhoneMotion,
        starRatingRoads = this.starRatingRoads,
        score = this.score,
        starRatingNight = this.starRatingNight,
        starRatingSmoothness = this.starRatingSmoothness,
        starRatingAwareness = this.starRatingAwareness,
        night = this.night,
        primaryDriver = this.primaryDriver,
        classificationLabel = when (this.classificationLabel) {
            // An UNKNOWN SDK mode is scored as DRIVER. Modes with no case below become NOT_DRIVER,
            // unlike the label mapping, which gives null.
            UserTransportationMode.UNKNOWN,
            UserTransportationMode.DRIVER -> {
                TransportationMode.DRIVER
            }
            UserTransportationMode.PASSENGER -> {
                TransportationMode.PASSENGER
            }
            UserTransportationMode.BICYCLE -> {
                TransportationMode.BICYCLE
            }
            UserTransportationMode.TRAIN -> {
                TransportationMode.TRAIN
            }
            UserTransportationMode.FERRY -> {
                TransportationMode.BOAT
            }
            UserTransportationMode.BUS -> {
                TransportationMode.BUS
            }
            UserTransportationMode.MOTORCYCLE -> {
                TransportationMode.MOTORCYCLE
            }
            UserTransportationMode.AIRPLANE -> {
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
 * Gives "City, XX" only when the locality is present and does not contain "null", and the admin
 * area is in StateAbbreviations. Otherwise it gives an empty string, even if the city is known.
 */
fun DateTimePosition.toNativeString(): String {
    val city = this.locality
    var stateAbbreviation = ""
    val state = this.adminArea
    if (state != null) {
        stateAbbreviation = StateAbbreviations.abbreviations[state] ?: ""
    }
    var startLocationName = ""
    if (city != null && !city.contains("null") && stateAbbreviation.isNotEmpty()) {
        startLocationName = "$city, $stateAbbreviation"
    }
    return startLocationName
}

/**
 * Each label goes to the first trip with the same driveId. Labels with no matching trip are
 * dropped. A later label for the same drive replaces an earlier one.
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
 * The mode stays null when the label has none, or when the SDK value has no case below, UNKNOWN
 * included.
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
            UserTransportationMode.BICYCLE -> {
                TransportationMode.BICYCLE
            }
            UserTransportationMode.TRAIN -> {
                TransportationMode.TRAIN
            }
            UserTransportationMode.FERRY -> {
                TransportationMode.BOAT
            }
            UserTransportationMode.BUS -> {
                TransportationMode.BUS
            }
            UserTransportationMode.MOTORCYCLE -> {
                TransportationMode.MOTORCYCLE
            }
            UserTransportationMode.AIRPLANE -> {
                TransportationMode.AIRPLANE
            }
            UserTransportationMode.OTHER -> {
                TransportationMode.OTHER
            }

            else -> null
        }
    }
    return TripUserLabel(
        driveId = driveId,
        userTransportationMode = transportationMode,
        businessNote = businessNote
    )
}

/**
 * Provider name used for every Location built here.
 */
private const val CMT = "cmt"
