/*
 * Defines the contract for a trip-recording service: setup, sensor checks, account authentication
 * and deregistration, and confirming or ignoring drives with a transportation mode. It also covers
 * pulling trips and drive details, the Wi-Fi-only upload preference, and an in-memory trip list.
 * The repository publishes RTTripState signals on a shared flow.
 */
package com.calnoto.bridetia.data.cmt

import android.content.Context
import kotlinx.coroutines.flow.SharedFlow
import app.transport.Trip
import app.transport.TransportationMode
import app.transport.TripDetails

interface CMTRepository {
    fun initialize()
    fun start()
    fun missingSensors(): String
    fun hasRequiredSensors(): Boolean
    fun isAuthenticated(): Boolean
    fun authenticateWithAccount(driverId: String, firebaseToken: String)
    fun setFirebaseId(firebaseId: String)
    fun deRegisterAccount()
    fun confirmDrive(driveId: String, transportationMode: TransportationMode?)
    fun confirmDrives(drivesList: List<Trip>)
    fun ignoreDrive(driveId: String)
    fun pullTrips()
    fun setUploadOnWiFiOnly(uploadOnWifiOnly: Boolean)
    fun getUploadOnWiFiOnly(): Boolean
    val tripStateSharedFlow: SharedFlow<RTTripState>
    fun handleGrantedPermission(context: Context, permission: String)
    /**
     * This is the only suspending member, so it must be called from a coroutine; the nullable
     * result lets an implementation report that no details are available.
     */
    suspend fun retrieveDriveDetails(driveId: String): TripDetails?
    fun setTripList(tripList: List<Trip>)
    fun getTripList(): List<Trip>
}
