/*
 * Connects the app's trip features to the talvario telematics SDK. It builds an AppModel and
 * drives its lifecycle, authenticates or deauthorizes the device through UserManager, turns SDK
 * trip lists and drive labels into app Trip objects, and signals updates on a shared flow. Setup
 * runs through initialize, which posts it to the main thread, or through start. Trip data moves
 * from pullTrips to loadCMTTrips to refreshDriveLabels to emitTripState. Labels are applied only
 * after the first pullTripLabels callback sets tripLabelsRequestCompleted. A user-state collector
 * calls shutdownCmt when the state becomes terminal; shutdownCmt clears trips and flags, emits an
 * update, then posts stop, deauthorize and unregister.
 */
package com.calnoto.bridetia.data.cmt

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talvario.sdk.AppModel
import com.talvario.sdk.MapDataReader
import com.talvario.sdk.Sdk
import com.talvario.sdk.UserManager
import com.talvario.sdk.types.AuthPinRequest
import com.talvario.sdk.types.AuthPinResponse
import com.talvario.sdk.types.CoreProfile
import com.talvario.sdk.types.Delay
import com.talvario.sdk.types.DeauthorizeDeviceResponse
import com.talvario.sdk.types.ModelConfiguration
import com.talvario.sdk.types.NetworkCallback
import com.talvario.sdk.types.ServiceConfiguration
import com.talvario.sdk.types.TripLabelsResponse
import com.talvario.sdk.types.TripList
import com.talvario.sdk.types.UserTransportationMode
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.logging.LOG
import com.calnoto.consumer.presentation.activity.MainActivity
import com.calnoto.bridetia.data.cmt.notifications.RTNotificationChannels
import com.calnoto.bridetia.data.cmt.receivers.RTCMTServiceReceiver
import com.calnoto.bridetia.data.cmt.services.RTCMTService
import app.auth.firebase.TokenRepository
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.common.GenericSuccess
import app.transport.TransportationMode
import app.transport.Trip
import app.transport.TripDetails
import app.auth.state.RtUserState
import app.auth.state.RtUserStateStore

class CMTRepositoryImpl(
    application: Application,
    private val rtUserStateRepo: RtUserStateStore,
    private val deviceIdentifiersManager: TokenRepository,
    private val coroutineScope: CoroutineScope
) : CMTRepository {

    private val application = application
    /**
     * initialize, authenticateWithAccount, deRegisterAccount, pullTrips, loadCMTTrips and
     * shutdownCmt post work here, so it runs later on the main looper rather than on the caller's
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set true as the last step of setupCmt and cleared first in shutdownCmt. initialize returns
     * early while it is true, and shutdownCmt does nothing while it is false.
     */
    private var initialized = false
    /**
     * A MutableSharedFlow with no replay and no extra buffer: emit suspends until every current
     * collector has taken the value, and a collector that subscribes later never sees earlier
     * UPDATE_SUCCESSFUL values.
     */
    private val _tripsStateSharedFlow: MutableSharedFlow<RTTripState> = MutableSharedFlow()
    override val tripStateSharedFlow: SharedFlow<RTTripState>
        get() = _tripsStateSharedFlow.asSharedFlow()
    /**
     * The safe cast gives null instead of throwing; the channel helpers then skip all channel
     * work.
     */
    private val notificationManager =
        application.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
    /**
     * Replaced as a whole by loadCMTTrips, setTripList and shutdownCmt, while refreshDriveLabels
     * changes userLabel on the elements in place.
     */
    private var tripList: List<Trip> = listOf()

    override fun getTripList(): List<Trip> = tripList

    override fun setTripList(tripList: List<Trip>) {
        this.tripList = tripList
    }

    /**
     * Null until setupCmt runs, and null again once deauthorization succeeds. Every use goes
     * through a safe call, so SDK calls made in those gaps are silently skipped.
     */
    var cmtModel: AppModel? = null
    /**
     * Stays false until the first trip-labels callback arrives, and gates refreshDriveLabels.
     * shutdownCmt resets it, so the next session waits for its own first label response.
     */
    var tripLabelsRequestCompleted = false
    /**
     * Created on the first retrieveDriveDetails call and reused after that.
     */
    private var dataReader: MapDataReader? = null

    /**
     * The model is assigned before subscribeToUserManager so that an authenticated id delivered
     * during subscription finds a configuration to enable drive detection on. The initialized flag
     * is set only after every step has run.
     */
    private fun setupCmt() {
        LOG.telematics.i("CMT setup CMT")

        Sdk.init(application, "")

        cmtModel = AppModel(
            application,
            ModelConfiguration().setServiceClass(RTCMTService::class.java),
            BrideTiaServiceConfiguration(application)
        )
        subscribeToUserManager()

        // Notification channel APIs exist only from API 26, so older devices skip channel creation
        // and deletion.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelsToCreate = RTNotificationChannels.values().map { it.asChannel(application) }
            // The app's channels are created first, then these two ids are removed, unless one of
            // their notifications is still showing.
            val channelsIdsToDelete = listOf("CMT_WARNING_CHANNEL", RTCMTService.NOTIFICATION_CHANNEL_SERVICE)
            setupNotificationChannels(channelsToCreate)
            deleteNotificationChannels(channelsIdsToDelete)
        }

        // Launched in the scope; the Firebase id is passed to the SDK only when the token fetch
        // returns GenericSuccess, and other results are ignored.
        getFirebaseRegistrationToken(coroutineScope)
        application.registerActivityLifecycleCallbacks(lifeCycleCallbacks)
        subscribeToRtUserState(coroutineScope)
        initialized = true
    }

    private fun setupNotificationChannels(notificationChannels: List<NotificationChannel>) {
        notificationChannels.forEach {
            notificationManager?.createNotificationChannel(
                it
            )
        }
    }

    // A channel is only deleted while none of its notifications is still shown
    private fun deleteNotificationChannels(notificationChannelIdsToDelete: List<String>)
    {
        val notificationManager = this.notificationManager ?: return

        notificationChannelIdsToDelete.forEach { id ->
            val notificationChannelMightBeUsed = notificationManager.activeNotifications?.any { notification -> notification.notification.channelId == id } ?: false

            if(!notificationChannelMightBeUsed) {
                notificationManager.deleteNotificationChannel(id)
            }
        }
    }

    private fun subscribeToUserManager() {
        LOG.telematics.i("CMT subscribe to user manager, will have call backs to onNext when started")
        UserManager.get(application).subscribe(object : Observer<Long> {
            override fun onSubscribe(d: Disposable) {
                LOG.telematics.i("subscribeToUserManager --> on subscibe")
            }

            // A positive short id marks the user as authenticated and re-enables drive detection.
            // Zero or a negative id reports DEREGISTERED, for example onNext(0L). Errors and
            // completion change nothing.
            override fun onNext(shortUserId: Long) {
                if (shortUserId > 0L) {
                    LOG.telematics.i("subscribeToUserManager --> CMT authenticated short user id: $shortUserId")
                    rtUserStateRepo.onCmtAuthStateChanged(AuthStateChange.AUTHENTICATED)
                    startRecordingTrips()
                } else {
                    LOG.telematics.i("subscribeToUserManager --> CMT deregistered")
                    rtUserStateRepo.onCmtAuthStateChanged(AuthStateChange.DEREGISTERED)
                }
            }

            override fun onComplete() {}
            override fun onError(e: Throwable) {}

        })
    }

    private fun startRecordingTrips() {
        // Drive detection is switched through the model configuration with a reason string.
        // Without a model, the call is skipped.
        cmtModel?.getConfiguration()?.setDriveDetectionAllowedByClient(true, "TRIP_RECORDING_STARTED")
    }

    private fun stopRecordingTrips() {
        cmtModel?.getConfiguration()?.setDriveDetectionAllowedByClient(false, "TRIP_RECORDING_STOPPED")
    }

    /**
     * Returns at once. The outcome reaches the state store later: CMT_FAIL on error, and
     * AUTHENTICATED through the UserManager subscription.
     */
    override fun authenticateWithAccount(token: String, accountId: String) {
        mainHandler.post {
            authenticateWithCmt(token, accountId)
        }
    }

    private fun authenticateWithCmt(token: String, accountId: String) {
        LOG.telematics.i("CMT authenticateWithCmt - accountId:$accountId")
        val userManager = UserManager.get(application)

        // When UserManager.get yields null, no request is made and no state is set.
        if (userManager != null) {
            userManager.authenticatePin(
                AuthPinRequest(token).withAccountId(accountId),
                object : Observer<AuthPinResponse<CoreProfile>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // Success changes no state here; AUTHENTICATED is set only by the observer in
                    // subscribeToUserManager.
                    override fun onNext(response: AuthPinResponse<CoreProfile>) {
                        LOG.telematics.i("CMT authenticate with account result: $response")
                    }

                    override fun onError(e: Throwable) {
                        LOG.telematics.e("Failed response: CMTAuthenticateWithAccount - With Error: ${e.localizedMessage}")
                        rtUserStateRepo.setState(RtUserState.CMT_FAIL)
                    }


                    override fun onComplete() {
                    }
                }
            )
        }

    }

    override fun confirmDrive(driveId: String, role: TransportationMode?) {
        confirmDriveWithCmt(driveId, role)
        pushTripLabels()
    }

    /**
     * Confirms every drive first and pushes labels once at the end; an empty list still pushes and
     * refreshes.
     */
    override fun confirmDrives(drives: List<Trip>) {
        drives.forEach {
            confirmDriveWithCmt(it.driveId, it.role)
        }
        pushTripLabels()
    }

    private fun confirmDriveWithCmt(driveId: String, role: TransportationMode?) {
        // Every confirmation clears business mode and attaches the JSON note before any
        // transportation mode is set.
        cmtModel?.tripManager?.setBusinessPrivateMode(driveId, false, "{\"confirmed\": \"individual\"}")
        // Maps app roles to SDK modes, for example BICYCLE to BIKE and AIRPLANE to PLANE. A null
        // role or an unmapped value gives null, and then only the business-mode change is applied.
        val newTransportationMode: UserTransportationMode? = when (role) {
            TransportationMode.DRIVER -> UserTransportationMode.DRIVER
            TransportationMode.PASSENGER -> UserTransportationMode.PASSENGER
            TransportationMode.OTHER -> UserTransportationMode.OTHER
            TransportationMode.BICYCLE -> UserTransportationMode.BIKE
            TransportationMode.TRAIN -> UserTransportationMode.TRAIN
            TransportationMode.BOAT -> UserTransportationMode.BOAT
            TransportationMode.BUS -> UserTransportationMode.BUS
            TransportationMode.MOTORCYCLE -> UserTransportationMode.MOTORCYCLE
            TransportationMode.AIRPLANE -> UserTransportationMode.PLANE
            else -> null
        }
        if (newTransportationMode != null) {
            cmtModel?.tripManager?.setUserTransportationMode(
                driveId,
                newTransportationMode
            )
        }
        LOG.telematics.i("CMT confirm drive $driveId")
    }

    override fun deRegisterAccount() {
        mainHandler.post {
            LOG.telematics.i("CMT deregister account")
            val userManager = UserManager.get(application)

            if (userManager != null) {
                userManager.deauthorize(object: Observer<DeauthorizeDeviceResponse> {

                    override fun onSubscribe(d: Disposable) {
                    }

                    // After deauthorization, the model is dropped, so later calls become no-ops
                    // until setup runs again. The app's own channels are then removed, except
                    // those with notifications still showing.
                    override fun onNext(response: DeauthorizeDeviceResponse) {
                        cmtModel = null

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            val channelIdsToDelete = RTNotificationChannels.values().map { it.id }
                            deleteNotificationChannels(channelIdsToDelete)
                        }
                    }

                    override fun onError(e: Throwable) {
                        LOG.telematics.e("Failed response: CMTDeregisterAccount - With Error: ${e.localizedMessage}")
                    }

                    override fun onComplete() {
                    }
                })
            }
        }
    }

    /**
     * Reports false when no model exists.
     */
    override fun getUploadOnWiFiOnly(): Boolean = cmtModel?.configuration?.isUploadOnWifiOnly ?: false

    override fun setUploadOnWiFiOnly(uploadOnWifiOnly: Boolean) {
        cmtModel?.configuration?.setUploadOnWifiOnly(uploadOnWifiOnly)
    }

    override fun handleGrantedPermission(applicationContext: Context, permission: String) {
        // Both location permissions map to the same action, and any other permission maps to null.
        // In that case nothing is broadcast, although the log line still runs.
        val actionString: String? = when(permission) {
                Manifest.permission.ACCESS_FINE_LOCATION -> "com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED"
                Manifest.permission.ACTIVITY_RECOGNITION -> "com.talvario.action.ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED"
                Manifest.permission.ACCESS_BACKGROUND_LOCATION -> "com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED"
                else -> null
            }
        LOG.telematics.i("CMT permissions granted")
            actionString?.let { action ->
                val intent = Intent(action)
                // LocalBroadcastManager delivers only to receivers registered inside this process.
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
            }
    }

    override fun hasRequiredSensors(): Boolean {
        val sensorManager = application.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val gps = application.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)
        val accel = (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null)
        val gyro = (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null)
        // Returns true only when GPS, accelerometer and gyroscope are all present.
        return gps && accel && gyro
    }

    override fun ignoreDrive(driveId: String) {
        // Marks the drive OTHER without touching business mode, unlike confirmDriveWithCmt, then
        // pushes labels.
        cmtModel?.tripManager?.setUserTransportationMode(driveId, UserTransportationMode.OTHER)
        pushTripLabels()
    }

    override fun initialize() {
        LOG.telematics.i("CMT is initialized:$initialized")
        if (initialized) return
        LOG.telematics.i("CMT initialize start")
        // Setup and the onCreate, onStart and onResume sequence run on the main looper, so the SDK
        // becomes active without waiting for MainActivity callbacks.
        mainHandler.post {
            setupCmt()
            cmtModel?.apply {
                onCreate(null)
                onStart()
                onResume()
            }
            LOG.telematics.i("CMT initialization completed")
        }
    }

    private fun loadCMTTrips(tripResponse: TripList) {
        mainHandler.post {
            LOG.telematics.i("CMT loading trips, there are ${tripResponse.trips.size} inbound from CMT")
            // Keeps only processed trips and removes duplicate drive ids, keeping the first. For
            // example, processed A, a duplicate A and unprocessed B give just [A].
            val trips = tripResponse.trips.toNativeModel().filter { it.isProcessed }.distinctBy { it.driveId }
            this.tripList = trips
            refreshDriveLabels()
        }
    }

    private fun pushTripLabels() {
        LOG.telematics.i("CMT push trip labels")
        // Pushes the labels held by the trip manager, then reapplies them to tripList and emits an
        // update.
        cmtModel?.tripManager?.pushDriveLabels(null)
        refreshDriveLabels()
    }

    // Drives the CMT model lifecycle from the live and foreground MainActivity instances
    val lifeCycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            // These two counters track MainActivity instances only, so other activities never
            // start or stop the model.
            var liveActivityCount = 0
            var fgActivityCount = 0

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity !is MainActivity) return
                // Only the transition from zero to one live activity creates and starts the model.
                // With two instances, the first create starts it and the second destroy stops it.
                if (liveActivityCount == 0) {
                    cmtModel?.run {
                        onCreate(null)
                        onStart()
                    }
                }
                liveActivityCount += 1
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                if (activity !is MainActivity) return
                // The first MainActivity to reach the foreground resumes the model and triggers a
                // trip pull. The counter rises even when no model exists.
                if (fgActivityCount == 0) {
                    cmtModel?.run {
                        onResume()
                        LOG.telematics.i("CMT activity resumed -> pull trips")
                        pullTrips()
                    }
                }
                fgActivityCount += 1
            }

            override fun onActivityPaused(activity: Activity) {
                if (activity !is MainActivity) return
                // The guard keeps the foreground count from going negative. The model pauses only
                // when the last foreground MainActivity pauses.
                if (fgActivityCount > 0) fgActivityCount -= 1
                if (fgActivityCount == 0) {
                    cmtModel?.onPause()
                }
            }

            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (activity !is MainActivity) return
                // The guard keeps the live count from going below zero if a destroy arrives
                // without a matching counted create; the destroy that leaves the count at zero
                // stops and destroys the model, mirroring the create that ran at count zero.
                if (liveActivityCount > 0) liveActivityCount -= 1
                if (liveActivityCount == 0) {
                    cmtModel?.run {
                        onStop()
                        onDestroy()
                    }
                }
            }
        }

    override fun isAuthenticated(): Boolean {
        return cmtModel?.isAuthenticated ?: false
    }

    /**
     * Lists absent hardware in a fixed order, joined by commas. For example, missing GPS and
     * gyroscope give "gps,gyroscope", and nothing missing gives an empty string.
     */
    override fun missingSensors(): String {
        val sensorManager = application.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val missingSensors = ArrayList<String>()
        val gps = application.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)
        val accel = (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null)
        val gyro = (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null)

        if (!gps) {
            missingSensors.add("gps")
        }
        if (!accel) {
            missingSensors.add("accelerometer")
        }
        if (!gyro)  {
            missingSensors.add("gyroscope")
        }
        return missingSensors.joinToString(",")
    }

    override fun pullTrips() {
        LOG.telematics.i("CMT pull trips function")
        mainHandler.post {
            val tripManager = cmtModel?.tripManager
            if (tripManager != null) {
                // The trip list and labels are pulled, then loadTripList feeds loadCMTTrips. A
                // null list response is ignored.
                tripManager.pullTripList(Delay.OK, null)

                tripManager.pullTripLabels(Delay.OK, object :
                    NetworkCallback<TripLabelsResponse>() {
                    override fun post(response: TripLabelsResponse?) {
                        LOG.telematics.i("CMT trip labels callback response received ${response?.driveLabels?.size}")
                        // Only the first label response after setup or shutdown triggers a
                        // refresh; later ones only log. Later refreshes come from loadCMTTrips and
                        // pushTripLabels.
                        if (!tripLabelsRequestCompleted) {
                            this@CMTRepositoryImpl.tripLabelsRequestCompleted = true
                            refreshDriveLabels()
                        }
                    }
                })

                tripManager.loadTripList { response ->
                    if (response != null) {
                        loadCMTTrips(response)
                    }
                }
            }
        }
    }

    /**
     * Returns null when the reader finds no scored drive for the id; otherwise converts it to
     * TripDetails.
     */
    override suspend fun retrieveDriveDetails(driveId: String): TripDetails? {
        if (dataReader == null) {
            dataReader = MapDataReader(application)
        }
        LOG.telematics.i("CMT retrieve drive details: $driveId")
        dataReader?.let { cmtDataReader ->
            val output = cmtDataReader.getScoredDrive(driveId)

            if (output != null) {
                return output.toNativeModel()
            }
        }
        return null
    }

    override fun setFirebaseId(token: String) {
        cmtModel?.deviceSettingsManager?.setFirebaseId(token)
    }

    private suspend fun shutdownCmt() {
        // The flag is cleared first, so a second terminal state arriving later returns
        // immediately.
        if (!initialized) return
        initialized = false
        this.tripList = listOf()
        this.tripLabelsRequestCompleted = false
        // Emitted after the list is emptied, so collectors that re-read getTripList see no trips.
        // The remaining teardown is posted to the main looper.
        _tripsStateSharedFlow.emit(RTTripState.UPDATE_SUCCESSFUL)
        mainHandler.post {
            stopRecordingTrips()
            deRegisterAccount()
            application.unregisterActivityLifecycleCallbacks(lifeCycleCallbacks)
        }
        LOG.telematics.i("Executed CMT shutdown")
    }

    override fun start() {
        // Unlike initialize, this runs setupCmt on the caller's thread without the initialized
        // check and without calling the model's onCreate, onStart or onResume. It then pushes
        // labels.
        if (rtUserStateRepo.isReadyForTrips()) {
            setupCmt()
            pushTripLabels()
        }
    }

    private fun refreshDriveLabels() {
        LOG.telematics.i("CMT refresh trip labels | initial request completed:$tripLabelsRequestCompleted")
        // Does nothing until the first label response has arrived. Each trip's userLabel is then
        // replaced by the manager's label for its drive id, or null when there is none.
        if (tripLabelsRequestCompleted) {
            LOG.telematics.i("CMT model ${cmtModel == null} ${cmtModel?.tripManager == null}")
            val tripManager = cmtModel?.tripManager ?: return
            tripList.forEach {
                it.userLabel = tripManager.getDriveLabel(it.driveId)?.toNativeModel()
            }
            LOG.telematics.i("CMT trips broadcast successful update")
            emitTripState(coroutineScope)
        }
    }

    private fun subscribeToRtUserState(coroutineScope: CoroutineScope) =
        coroutineScope.launch {
            // Collects until the scope is cancelled. TERMINATED, UNAUTHORIZED, ACCOUNT_LOCKED and
            // NO_RT each shut the SDK session down, and other states are ignored.
            rtUserStateRepo.getStateFlow().collect { rtUserState ->
                when (rtUserState) {
                    RtUserState.TERMINATED,
                    RtUserState.UNAUTHORIZED,
                    RtUserState.ACCOUNT_LOCKED,
                    RtUserState.NO_RT -> {
                        shutdownCmt()
                    }
                    else -> {}
                }
            }
        }

    private fun getFirebaseRegistrationToken(coroutineScope: CoroutineScope) = coroutineScope.launch {
        when (val result = deviceIdentifiersManager.fetchToken()) {
            is GenericSuccess -> {
                setFirebaseId(result.value)
            }
            else -> {}
        }
    }

    /**
     * Launching in the scope lets non-suspending callers such as refreshDriveLabels emit without
     * blocking.
     */
    private fun emitTripState(coroutineScope: CoroutineScope) = coroutineScope.launch {
        _tripsStateSharedFlow.emit(RTTripState.UPDATE_SUCCESSFUL)
    }


/**
 * Passed to AppModel in setupCmt; every value comes from string resources or the class references
 * below.
 */
class BrideTiaServiceConfiguration(val context: Context) : ServiceConfiguration() {
        override fun getCmtApiKey(): String = context.getString(R.string.cmt_api)

        // The system property telematics.baseUrl, when set, points the SDK at another server (the stand-in).
        override fun getEndpoint(): String = System.getProperty("telematics.baseUrl", context.getString(R.string.cmt_endpoint))

        /**
         * Names the recording service and anomaly receiver as components of this app for the SDK.
         */
        override fun getTripRecordingService(): ComponentName =
            ComponentName(context, RTCMTService::class.java)

        override fun getAnomalyReceiver(): ComponentName =
            ComponentName(context, RTCMTServiceReceiver::class.java)

        /**
         * True only when the resource text equals "release" exactly; any other value means
         * non-release mode.
         */
        override fun isReleaseMode(): Boolean =
            context.getString(R.string.cmt_release_mode) == "release"

    }

}
