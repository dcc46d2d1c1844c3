package com.calnoto.bridetia.presentation.tripdetails

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.bridetia.telematics.BrideTiaRepository
import app.bridetia.tripdetails.TripDetailSummary
import app.bridetia.tripdetails.TripDetailsViewModel
import app.bridetia.tripdetails.UpdateMapCommand
import app.command.CommandLiveEvent
import app.command.SimpleCommand
import app.resources.ResourceProvider
import app.transport.EventType
import app.transport.Trip
import app.transport.TripScore
import com.calnoto.consumer.data.logging.LOG
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/*
 * The trip model and helpers as the trip details screens name them (RTTripDetailsFragment reads a
 * drive's id, role, time zone, score, dates and whether it is confirmed; the app's trip type is
 * app.transport.Trip), and the screen's data load.
 */

/** A trip is confirmed once it carries the user's label (the trips' confirmed tab lists these). */
val Trip.isConfirmed: Boolean get() = hasUserLabel()
val Trip.id: String get() = driveId
val Trip.timeZone: TimeZone get() = utcOffset ?: TimeZone.getDefault()
val Trip.score: TripScore? get() = tripScoring
val Trip.startDate: Date get() = startDateTime
val Trip.endDate: Date get() = endDateTime

/** The trip's star rating, the value its score text is chosen by. */
val TripScore.value: Float? get() = starRating
val TripScore.isLateNight: Boolean get() = isNight

fun BrideTiaRepository.getDrive(driveId: String): Trip? = getDriveById(driveId)

fun ResourceProvider.getText(id: Int): CharSequence = getString(id)

/** "8:05 AM - 8:31 AM", in the device's time zone. */
fun ResourceProvider.formatTimeRange(start: Date, end: Date): String {
    val format = SimpleDateFormat("h:mm a", Locale.US)
    return getString(R.string.rt_trips_time_description, format.format(start), format.format(end))
}

/** The view model's commands as LiveData of the simple commands the screens' collectors take. */
@Suppress("UNCHECKED_CAST")
val CommandLiveEvent<*>.liveData: LiveData<SimpleCommand>
    get() = singleLiveEvent as LiveData<SimpleCommand>

fun CommandLiveEvent<*>.observe(owner: LifecycleOwner, observer: Observer<SimpleCommand>) =
    liveData.observe(owner, observer)

/**
 * Loads the trip's scored map data (its result file, through the telematics SDK): the route and
 * its start, end, braking and acceleration markers go to the map (UpdateMapCommand), the distance,
 * duration and event counts to the summary. A trip without map data shows the no-map panel.
 */
suspend fun TripDetailsViewModel.loadTripDetails() {
    val details = rtTelematicsRepo.retrieveDriveDetails(driveId)
    tripDetails = details
    loading.set(details != null)
    val drive = drive
    val events = details?.events.orEmpty()
    val res = resourceClient
    summaryData.value = TripDetailSummary(
        scoreText,
        drive?.distanceKm?.let { res.getString(R.string.rt_trip_details_distance, String.format(Locale.US, "%.1f", it * 0.621371f)) },
        if (drive != null) res.formatDuration(drive.startDateTime, drive.endDateTime) else "",
        res.getString(R.string.rt_trip_details_hard_braking, events.count { it.type == EventType.HARD_BRAKING }),
        res.getString(R.string.rt_trip_details_rapid_acceleration, events.count { it.type == EventType.ACCELERATION }),
        if (drive?.tripScoring?.isNight == true) res.getString(R.string.rt_trip_details_late_night_text) else ""
    )
    if (details == null) return
    val route = PolylineOptions().addAll(details.waypoints.orEmpty().map { LatLng(it.latitude, it.longitude) })
    val markers: List<MarkerOptions>? = try {
        val list = ArrayList<MarkerOptions>()
        if (drive?.startLocation != null) list.add(TripDetailsViewModel.createStartEndMarker(this, drive.startLocation, drive.startDateTime, true))
        if (drive?.endLocation != null) list.add(TripDetailsViewModel.createStartEndMarker(this, drive.endLocation, drive.endDateTime, false))
        @Suppress("UNCHECKED_CAST")
        list.addAll(TripDetailsViewModel.createEventMarkers(this, EventType.HARD_BRAKING) as List<MarkerOptions>)
        @Suppress("UNCHECKED_CAST")
        list.addAll(TripDetailsViewModel.createEventMarkers(this, EventType.ACCELERATION) as List<MarkerOptions>)
        list
    } catch (e: NullPointerException) {
        // A marker icon that can't be decoded into a bitmap: the route is drawn without markers.
        LOG.app.i("Trip markers not built: ${e.message}")
        null
    }
    commands.value = UpdateMapCommand(details, listOf(route), markers)
}
