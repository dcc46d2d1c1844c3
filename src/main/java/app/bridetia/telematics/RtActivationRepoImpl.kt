/*
 * Handles telematics activation against a GraphQL backend and turns each response into a stored
 * user state, tokens and background jobs. register re-checks the stored enrolment and
 * sendActivationCode checks a code the user entered. Both use isTerminalStatus, storeToken and
 * authorizeWithCmt in the same order: terminal operator status, then missing sensors, then
 * accepted terms without a CMT token, then CMT login or a state refresh. Network calls run on
 * ioDispatcher, while drive syncing and push-token upload are launched on the injected scope and
 * not awaited. Failures of register are published on a shared flow that callers read through
 * observeFailures.
 */
package app.bridetia.telematics

import com.calnoto.consumer.data.logging.LOG
import com.calnoto.bridetia.data.cmt.CMTRepository
import app.auth.state.RtUserState
import app.auth.state.RtUserStateStore
import app.data.ApiService
import app.data.Failed
import app.data.Success
import app.graphql.type.MobileUserTermsConditionsStatus
import app.graphql.type.MobileUserTermsConditionsStatus as TermsConditionsStatus
import sessiondata.SessionDataProvider as RtTokenProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pushnotifications.PushNotificationsRepo
import rt.graphql.PolicyDataSource
import java.util.Locale

/**
 * coroutineScope outlives each call and carries the work that is started but not awaited, while
 * ioDispatcher only hosts the suspending network calls.
 */
class RtActivationRepoImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val rtUserStateRepo: RtUserStateStore,
    private val rtTokenProvider: RtTokenProvider,
    private val rtGraphQlRepo: PolicyDataSource,
    private val graphQLClient: ApiService,
    private val telematicsRepository: BrideTiaRepository,
    private val cmtRepository: CMTRepository,
    private val pushNotificationsRepo: PushNotificationsRepo,
    private val coroutineScope: CoroutineScope,
) : ActivationRepository {

    /**
     * Built with no replay and no buffer, so emit suspends until every current collector has taken
     * the value, and a failure emitted while nobody collects observeFailures is dropped rather
     * than delivered later.
     */
    private val eventFlow: MutableSharedFlow<ActivationFailureReason> = MutableSharedFlow()

    /**
     * A null code is passed to validateBrideTia as it is. The push-token upload after the run
     * block happens on every path, including each early return inside it.
     */
    override suspend fun register(code: String?): Unit = withContext(ioDispatcher) {
        LOG.telematics.i("Performing eService activation")
        // The run block lets return@run leave the decision tree early while still reaching the
        // push-token registration that follows it.
        run {
            when (val response = graphQLClient.validateBrideTia(code)) {
                is Success -> {
                    LOG.telematics.i("Successful response: ValidateBrideTiaQuery")
                    // Read before the client-id comparison below may call setToken, so the
                    // insured-selection check further down uses the value from before this
                    // response was applied.
                    val deviceId = rtUserStateRepo.getDeviceId()
                    val validateBrideTiaData = response.data?.validateBrideTia
                    if (validateBrideTiaData != null) {
                        val token = validateBrideTiaData.sessionToken
                        val authToken = validateBrideTiaData.cmtAuthToken
                        val operatorStatus = validateBrideTiaData.operatorStatus
                        val mobileUser = validateBrideTiaData.mobileUser
                        // A missing mobile user yields an empty client id, which differs from any
                        // non-empty stored id and is then written through setToken.
                        val clientId = mobileUser?.clientId ?: ""
                        val terms = mobileUser?.termsConditionsStatus
                        val insuredList = validateBrideTiaData.insuredList
                        val message = validateBrideTiaData.message

                        if (rtUserStateRepo.getDeviceId() != clientId) {
                            rtUserStateRepo.setToken(clientId)
                        }

                        // The session token splits the enrolled path from the insured-selection
                        // and NO_RT path. It is stored before the status checks, so even a
                        // terminated user keeps the token and starts a drive sync through
                        // storeToken.
                        if (!token.isNullOrEmpty()) {
                            storeToken(token)

                            if (isTerminalStatus(operatorStatus)) {
                                rtUserStateRepo.setState(RtUserState.TERMINATED)
                                return@run
                            }

                            if (!cmtRepository.hasRequiredSensors()) {
                                // A state that is already INCOMPATIBLE_DEVICE is left alone, so it
                                // is not moved back to NEEDS_INCOMPATIBLE_DEVICE on each call.
                                if (rtUserStateRepo.getState() != RtUserState.INCOMPATIBLE_DEVICE) {
                                    rtUserStateRepo.setState(RtUserState.NEEDS_INCOMPATIBLE_DEVICE)
                                }
                                return@run
                            }

                            // Terms already accepted but no CMT auth token was returned
                            if (rtUserStateRepo.getState() == RtUserState.UNAUTHORIZED && authToken == null &&
                                terms == MobileUserTermsConditionsStatus.ACCEPTED
                            ) {
                                // Applies only when the current state is UNAUTHORIZED; in any
                                // other state the same response falls through to refreshState.
                                rtUserStateRepo.setState(RtUserState.CMT_FAIL)
                                return@run
                            }

                            if (authToken != null) {
                                // The tutorial status is checked before CMT authorization, and
                                // authorizeWithCmt itself skips the CMT set-up when the stored
                                // token already equals authToken.
                                rtUserStateRepo.checkTutorialStatus()
                                authorizeWithCmt(authToken, clientId)
                            } else {
                                rtUserStateRepo.refreshState()
                            }
                        } else {
                            // Example: with no session token, a non-null message and insuredList,
                            // and an empty stored device id, the message is stored as the driver
                            // id and the state becomes NEEDS_INSURED_SELECTION. The same response
                            // with a stored device id falls through to NO_RT.
                            if (message != null && insuredList != null) {
                                if (deviceId.isNullOrEmpty()) {
                                    telematicsRepository.setDriverId(message)
                                    telematicsRepository.markDrivesUploaded(insuredList)
                                    rtUserStateRepo.setState(RtUserState.NEEDS_INSURED_SELECTION)
                                    return@run
                                }
                            }
                            rtUserStateRepo.setState(RtUserState.NO_RT)
                        }
                    } else {
                        // A successful response without a validateBrideTia payload is handled the
                        // same as a user without telematics.
                        rtUserStateRepo.setState(RtUserState.NO_RT)
                    }
                }
                is Failed -> {
                    // The enrolment flag is read from
                    // extensions["response"]["isBrideTiaEnrolled"] of the first server error
                    // only. A missing or non-Boolean value is treated as a non-BrideTia user.
                    val serverErrors = response.serverErrors
                    val isBrideTiaEnrolled =
                        response.serverErrors
                            ?.firstOrNull()?.extensions?.get("response") as? Map<*, *>
                    val isBrideTiaValue = isBrideTiaEnrolled?.get("isBrideTiaEnrolled") as? Boolean

                    // Example: extensions holding response with isBrideTiaEnrolled set to true
                    // emits FAILED_RT_USER. A string "true" fails the Boolean cast and emits
                    // FAILED_NON_RT_USER.
                    if (isBrideTiaValue == true) {
                        eventFlow.emit(ActivationFailureReason.FAILED_RT_USER)
                    } else {
                        eventFlow.emit(ActivationFailureReason.FAILED_NON_RT_USER)
                    }
                    val clientError = response.clientError
                    val clientErrorDetails = clientError?.message
                    val serverErrorDetails = serverErrors?.firstOrNull()?.extensions?.toString()

                    LOG.telematics.e(
                        clientError,
                        "Failed response: ValidateBrideTiaQuery - With Errors: " +
                            "Client Error: $clientErrorDetails; " +
                            "Server Error: $serverErrorDetails",
                    )
                    // Here this is the withContext scope, so the launched sync is a child job and
                    // register does not return until it finishes, unlike storeToken, which
                    // launches on the injected scope.
                    loadTelematicsData(this)
                    rtUserStateRepo.setState(rtUserStateRepo.getState())
                }
            }
        }
        // The device id is read again at this point rather than taken from the value captured at
        // the start.
        registerForPushNotifications(coroutineScope, rtUserStateRepo.getDeviceId())
    }

    /**
     * Marks the stored user's terms as ACCEPTED. With no stored email it returns false without a
     * request, and a failed mutation also returns false. Any successful response returns true,
     * whether or not CMT authorization follows.
     */
    override suspend fun isRegistered(): Boolean = withContext(ioDispatcher) {
        val email = rtUserStateRepo.getEmail() ?: return@withContext false

        when (val response = rtGraphQlRepo.updateTermsConditionsStatus(email, TermsConditionsStatus.ACCEPTED)) {
            is Success -> {
                LOG.telematics.i("Successful response: UpdateTermsConditionsStatusMutation")
                // Sync all drives after accepting terms
                telematicsRepository.syncDrives()

                val resultData = response.data?.updateTermsConditionsStatus
                val cmtAuthToken = resultData?.cmtAuthToken
                val mobileUserDetails = resultData?.mobileUser?.mobileUserFragment

                // Handle CMT authorization
                if (cmtAuthToken.isNullOrEmpty() || mobileUserDetails == null) {
                    LOG.telematics.w("Successfully updated terms and conditions but no CMT auth token returned")
                    return@withContext true
                }
                LOG.telematics.i("Successfully updated terms and conditions. Received CMT auth token.")
                authorizeWithCmt(cmtAuthToken, mobileUserDetails.clientId)

                return@withContext true
            }
            is Failed -> {
                val clientError = response.clientError
                val serverError = response.serverErrors
                val clientErrorDetails = clientError?.message
                val serverErrorDetails = serverError?.firstOrNull()?.extensions?.toString()

                LOG.telematics.e(
                    clientError,
                    "Failed response: UpdateTermsConditionsStatusMutation - With Errors: " +
                        "Client Error: $clientErrorDetails; " +
                        "Server Error: $serverErrorDetails",
                )

                return@withContext false
            }
        }
    }

    /**
     * Read-only view of eventFlow; only register's failure branch emits into it.
     */
    override fun observeFailures(): SharedFlow<ActivationFailureReason> {
        return eventFlow.asSharedFlow()
    }

    /**
     * Matching ignores case through the default locale, so "CANCELLED" becomes "cancelled" and
     * returns true. Null and every value outside these seven return false.
     */
    fun isTerminalStatus(status: String?): Boolean {
        val normalized = status?.lowercase(Locale.getDefault()) ?: return false

        return when (normalized) {
            "completed",
            "inactive_incompatible_phone",
            "inactive",
            "cancelled",
            "inactive_insufficient_data",
            "deleted",
            "inactive_registration",
            -> true

            else -> false
        }
    }

    /**
     * Unlike register, reports the outcome to the caller instead of emitting to the failure flow.
     * Client-id sync, push-token upload and markPendingSetup run for every non-null payload before
     * the branches decide success, so they also happen when the code is rejected.
     */
    override suspend fun sendActivationCode(code: String): ActivationCodeAttemptResult {
        return withContext(ioDispatcher) {
            LOG.telematics.i("Validating activation code")

            when (val result = rtGraphQlRepo.validateActivationCode(code)) {
                is Success -> {
                    LOG.telematics.i("Successful response: ValidateActivationCodeMutation")
                    LOG.telematics.i("Handling activation code validation response")

                    // A successful response with no payload counts as a failed attempt with no
                    // message.
                    val data = result.data?.validateActivationCode ?: return@withContext ActivationCodeAttemptResult(
                        false,
                        null,
                    )

                    val authToken = data.cmtAuthToken
                    val sessionToken = data.sessionToken
                    val mobileUserDetails = data.mobileUser?.mobileUserFragment
                    val clientId = mobileUserDetails?.clientId.orEmpty()
                    val message = data.message
                    val operatorStatus = data.operatorStatus
                    val termsStatus = mobileUserDetails?.termsConditionsStatus

                    // Update the stored id when it differs from the returned client id
                    val deviceId = rtUserStateRepo.getDeviceId()
                    if (deviceId != clientId) {
                        rtUserStateRepo.setToken(clientId)
                    }

                    registerForPushNotifications(coroutineScope, clientId)

                    rtUserStateRepo.markPendingSetup()

                    // Branches are tried in order, so the terminal check wins even when tokens are
                    // missing. Example: an empty session token with a non-null auth token, sensors
                    // present and terms not ACCEPTED skips every earlier branch and ends in else
                    // with false and null.
                    when {
                        isTerminalStatus(operatorStatus) -> {
                            if (!sessionToken.isNullOrEmpty()) {
                                storeToken(sessionToken)
                            }
                            rtUserStateRepo.setState(RtUserState.TERMINATED)
                            return@withContext ActivationCodeAttemptResult(
                                true,
                                null,
                            )
                        }

                        // With neither token the code counts as not accepted; the server message
                        // goes back to the caller and no state is set.
                        sessionToken.isNullOrEmpty() && authToken == null -> {
                            return@withContext ActivationCodeAttemptResult(
                                false,
                                message,
                            )
                        }

                        !cmtRepository.hasRequiredSensors() -> {
                            if (!sessionToken.isNullOrEmpty()) {
                                storeToken(sessionToken)
                            }
                            if (rtUserStateRepo.getState() != RtUserState.INCOMPATIBLE_DEVICE) {
                                rtUserStateRepo.setState(RtUserState.NEEDS_INCOMPATIBLE_DEVICE)
                            }
                            return@withContext ActivationCodeAttemptResult(
                                true,
                                null,
                            )
                        }

                        // Reached only when at least one token is present, since the branch above
                        // catches the case with neither.
                        authToken == null && termsStatus == TermsConditionsStatus.ACCEPTED -> {
                            rtUserStateRepo.setState(RtUserState.CMT_FAIL)

                            return@withContext ActivationCodeAttemptResult(
                                false,
                                message,
                            )
                        }

                        // Follows register's enrolled path: the session token is stored first,
                        // then CMT authorization or a state refresh.
                        !sessionToken.isNullOrEmpty() -> {
                            storeToken(sessionToken)

                            if (authToken != null) {
                                authorizeWithCmt(authToken, clientId)
                            } else {
                                rtUserStateRepo.refreshState()
                            }
                            return@withContext ActivationCodeAttemptResult(
                                true,
                                null,
                            )
                        }

                        else -> {
                            return@withContext ActivationCodeAttemptResult(
                                false,
                                null,
                            )
                        }
                    }
                }
                is Failed -> {
                    val clientError = result.clientError
                    val serverError = result.serverErrors
                    val clientErrorDetails = clientError?.message
                    val serverErrorDetails = serverError?.firstOrNull()?.extensions?.toString()

                    LOG.telematics.e(
                        clientError,
                        "Failed response: ValidateActivationCodeMutation - With Errors: " +
                            "Client Error: $clientErrorDetails; " +
                            "Server Error: $serverErrorDetails",
                    )

                    return@withContext ActivationCodeAttemptResult(
                        false,
                        null,
                    )
                }
            }
        }
    }

    /**
     * Calls generateNewActivationCode and returns true with the mutation's payload, which may be
     * null. A failed request is logged and returns false with null.
     */
    override suspend fun verifyActivationCode(code: String): ActivationCodeAttemptResult {
        return withContext(ioDispatcher) {
            LOG.telematics.i("Generate activation code")

            when (val result = rtGraphQlRepo.generateNewActivationCode(code)) {
                is Success -> {
                    LOG.telematics.i("Successful response: GenerateNewActivationCodeMutation")

                    val data = result.data?.generateNewActivationCode

                    return@withContext ActivationCodeAttemptResult(
                        true,
                        data,
                    )
                }
                is Failed -> {
                    val clientError = result.clientError
                    val serverError = result.serverErrors
                    val clientErrorDetails = clientError?.message
                    val serverErrorDetails = serverError?.firstOrNull()?.extensions?.toString()

                    LOG.telematics.e(
                        clientError,
                        "Failed response: GenerateNewActivationCodeMutation - With Errors: " +
                            "Client Error: $clientErrorDetails; " +
                            "Server Error: $serverErrorDetails",
                    )

                    return@withContext ActivationCodeAttemptResult(
                        false,
                        null,
                    )
                }
            }
        }
    }

    /**
     * Saves the session token, then launches a drive sync on the injected scope without waiting,
     * so the caller continues before the sync ends.
     */
    fun storeToken(token: String) {
        rtTokenProvider.saveToken(token)
        loadTelematicsData(coroutineScope)
    }

    /**
     * Sends the plate number to forgotActivationCode and maps the reply. "NON_UNIQUE" in any
     * letter case gives OK_NOT_UNIQUE and any other non-null string gives OK_UNIQUE. A null
     * payload or a failed request gives ERROR.
     */
    override suspend fun checkUniqueness(plateNumber: String): UniquenessStatus {
        return withContext(ioDispatcher) {
            LOG.telematics.i("Forgot activation code")

            when (val result = rtGraphQlRepo.forgotActivationCode(plateNumber)) {
                is Success -> {
                    val data = result.data?.forgotActivationCode
                    if (data != null) {
                        LOG.telematics.i("Successful response: ForgotActivationCodeMutation")

                        val isUnique =
                            if (data.lowercase(Locale.getDefault()) == "non_unique") {
                                UniquenessStatus.OK_NOT_UNIQUE
                            } else {
                                UniquenessStatus.OK_UNIQUE
                            }
                        return@withContext isUnique
                    }
                    UniquenessStatus.ERROR
                }
                is Failed -> {
                    val clientError = result.clientError
                    val serverError = result.serverErrors
                    val clientErrorDetails = clientError?.message
                    val serverErrorDetails = serverError?.firstOrNull()?.extensions?.toString()

                    LOG.telematics.e(
                        clientError,
                        "Failed response: ForgotActivationCodeMutation - With Errors: " +
                            "Client Error: $clientErrorDetails; " +
                            "Server Error: $serverErrorDetails",
                    )
                    return@withContext UniquenessStatus.ERROR
                }
            }
        }
    }

    /**
     * Returns the launched Job, and the three telematics calls run one after another inside it.
     * Whether a caller waits for it depends on the scope passed in: register passes its own
     * withContext scope, storeToken the injected one.
     */
    fun loadTelematicsData(coroutineScope: CoroutineScope) =
        coroutineScope.launch {
            telematicsRepository.startDriveDetection()
            telematicsRepository.stopDriveDetection()
            telematicsRepository.syncDrives()
        }

    /**
     * Skips CMT set-up when the provider's current token already equals authToken, so repeated
     * activations with the same token do not initialize and authenticate again. The token is
     * recorded only after authenticateWithAccount returns.
     */
    fun authorizeWithCmt(
        authToken: String,
        clientId: String,
    ) {
        LOG.telematics.i("Authorizing with CMT, clientId: $clientId")

        if (rtTokenProvider.getToken() != authToken) {
            cmtRepository.initialize()
            cmtRepository.authenticateWithAccount(authToken, clientId)
            rtTokenProvider.setToken(authToken)
        }
    }

    /**
     * Launched on the given scope and not awaited. clientId may be null, as the value from
     * getDeviceId passed in by register.
     */
    fun registerForPushNotifications(
        coroutineScope: CoroutineScope,
        clientId: String?,
    ) = coroutineScope.launch {
        pushNotificationsRepo.sendPushToken(clientId)
    }
}
