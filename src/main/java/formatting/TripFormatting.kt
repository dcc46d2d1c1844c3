package formatting

import app.resources.ResourceProvider
import app.transport.TransportationMode
import app.transport.Trip
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The text of a trip role ("I was the driver", "I was a passenger", "Other"), as the edit-trip
 * choices name them. No role (a trip not classified yet) reads as "Other".
 */
fun roleTextRes(role: TransportationMode?): Int = when (role) {
    TransportationMode.DRIVER -> R.string.rt_travel_method_driver
    TransportationMode.PASSENGER -> R.string.rt_travel_method_passenger
    else -> R.string.rt_travel_method_other
}

/**
 * Sets the trip's start and end time texts in the trip's own time zone (e.g. "8:05 AM"), the
 * form the trip details screen shows them in.
 */
fun formatDrive(drive: Trip, resources: ResourceProvider) {
    val format = SimpleDateFormat("h:mm a", Locale.US)
    format.timeZone = drive.utcOffset
    drive.startDateTime?.let { drive.startTimeString = format.format(it) }
    drive.endDateTime?.let { drive.endTimeString = format.format(it) }
}
