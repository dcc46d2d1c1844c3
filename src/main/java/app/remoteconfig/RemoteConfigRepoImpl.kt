/*
 * Fetches the remote configuration through a GraphQL call, converts the response into a
 * RemoteConfig and publishes both a progress state and the resulting config as replaying shared
 * flows. updateRemoteConfig marks the state Loading, then routes the response to
 * handleSuccessfulResponse or handleFailedResponse. A success first pushes the config into the
 * endpoint, analytics, logging, network and telematics services through updateServices, and only
 * then emits Successful and the config. A missing required section or an unreadable value turns a
 * success into the same Failed or Unavailable state as a network failure. The state flow starts at
 * Idle, emitted from the scope passed to the constructor.
 */
package app.remoteconfig

import analytics.AnalyticsRepository
import analytics.ApptentiveSetupData
import analytics.AppDynamicsSetupData
import analytics.HeapSetupData
import app.auth.state.RtUserState
import app.auth.state.RtUserStateStore
import app.data.ApiService
import app.data.Failed
import app.data.Success
import app.device.DeviceStateClient
import app.endpoints.EndpointProvider
import app.graphql.queries.ConfigQuery
import app.logging.LogFileManager
import app.network.TalvaTra
import app.remoteconfig.RemoteConfigState.Idle
import app.remoteconfig.RemoteConfigState.Loading
import app.remoteconfig.RemoteConfigState.Unavailable
import app.bridetia.telematics.BrideTiaRepository
import app.bridetia.telematics.SoftBrakingRepository
import app.urlconfig.UrlConfig
import app.util.throwMissingField
import com.calnoto.consumer.data.logging.LOG
import com.calnoto.consumer.data.remoteconfig.AppToggles
import com.calnoto.consumer.data.remoteconfig.ChatConfiguration
import com.calnoto.consumer.data.remoteconfig.Environment
import com.calnoto.consumer.data.remoteconfig.LogConfig
import com.calnoto.consumer.data.remoteconfig.LogLevel
import com.calnoto.consumer.data.remoteconfig.MinimumSupportedVersion
import com.calnoto.consumer.data.remoteconfig.RemoteConfig
import com.calnoto.consumer.data.remoteconfig.TargetedAppUrls
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Apart from graphQLClient, moshi and deviceStateClient, every injected service is called only
 * from updateServices, which runs only after a response has been parsed in full.
 */
class RemoteConfigRepoImpl(
    private val graphQLClient: ApiService,
    private val ioDispatcher: CoroutineDispatcher,
    private val analyticsRepo: AnalyticsRepository,
    private val moshi: Moshi,
    private val logFileManager: LogFileManager,
    private val baseUrlProvider: EndpointProvider,
    private val okHttpProvider: TalvaTra,
    private val deviceStateClient: DeviceStateClient,
    private val rtTelematicsRepo: BrideTiaRepository,
    private val rtUserStateRepo: RtUserStateStore,
    private val rtUrlProvider: UrlConfig,
    private val rtCoachingRepo: SoftBrakingRepository,
    coroutineScope: CoroutineScope,
) : LandingDataSource {

    /**
     * Current fetch state with replay = 1, so a new collector at once gets the latest state, and
     * updateRemoteConfig can read it back from replayCache to detect a fetch in progress.
     */
    private val helpTabMutableFlow = MutableSharedFlow<RemoteConfigState>(replay = 1)
    /**
     * Receives a value only after a successful parse; failures emit nothing here, so collectors
     * keep the last good config, and with replay = 1 a late collector gets it at once.
     */
    private val helpTabGraphQlResponseFlow = MutableSharedFlow<RemoteConfig>(replay = 1)

    override fun getRemoteConfig(): SharedFlow<RemoteConfig> = helpTabGraphQlResponseFlow

    /**
     * Seeds the state flow with Idle; with no collectors the emit does not suspend, because replay
     * = 1 gives the value room in the cache.
     */
    init {
        coroutineScope.launch {
            helpTabMutableFlow.emit(Idle)
        }
    }

    override fun getTabFlow(): SharedFlow<RemoteConfigState> = helpTabMutableFlow

    /**
     * Runs on ioDispatcher. trackAppStart is only passed through to startAnalyticsServices, so an
     * app-start event is recorded only when a fetch made with it set succeeds.
     */
    override suspend fun updateRemoteConfig(trackAppStart: Boolean) {
        withContext(ioDispatcher) {
            // A fetch is already in progress.
            if (helpTabMutableFlow.replayCache.last() == Loading) return@withContext
            // Loading is emitted before the network call, so a second call made while this one
            // waits on fetchHelpContent returns early at the check above.
            helpTabMutableFlow.emit(Loading)

            // The state returned by either handler is dropped here; callers see the outcome only
            // through the flows.
            when (val response = graphQLClient.fetchHelpContent()) {
                is Success -> handleSuccessfulResponse(response.data?.config, trackAppStart)
                is Failed -> handleFailedResponse()
            }
        }
    }

    /**
     * Chooses the error state by connectivity: with a connection the result is Failed, without one
     * it is Unavailable. The state is both emitted and returned.
     */
    private suspend fun handleFailedResponse(): RemoteConfigState {
        val newState: RemoteConfigState =
            if (deviceStateClient.hasInternetConnection()) RemoteConfigState.Failed else Unavailable
        helpTabMutableFlow.emit(newState)

        return newState
    }

    private suspend fun handleSuccessfulResponse(
        response: ConfigQuery.Config?,
        trackAppStart: Boolean
    ): RemoteConfigState {
        // A Success that carries no config is logged and treated as a failure, going through the
        // same connectivity check.
        if (response == null) {
            LOG.api.w("Received null from a successful ${ConfigQuery::class.simpleName} response.")
            return handleFailedResponse()
        }

        // Each required section missing from the response throws through throwMissingField.
        // Environment.valueOf also throws for a name that is not an enum constant. Either case is
        // logged and ends in the failed state.
        val remoteConfig = try {
            // testEnvironment, landingContent and allowedWebViewDomains are not checked through
            // throwMissingField; a null domain list becomes an empty list instead of failing the
            // fetch.
            RemoteConfig(
            environment = Environment.valueOf(
                response.environment ?: throwMissingField(Environment::class.simpleName)
            ),
            testEnvironment = response.testEnvironment,
            appToggles = (response.appToggles ?: throwMissingField(AppToggles::class.simpleName)).run {
                // Copies the response toggle fields one to one; the is and are prefixes are only
                // renamings.
                AppToggles(
                    isAppDynamicsEnabled = appDynamicsEnabled,
                    isAppDynamicsExceptionEnabled = appDynamicsExceptionEnabled,
                    isAppDynamicsErrorEnabled = appDynamicsErrorEnabled,
                    appDynamicsAppId = appDynamicsAppId,
                    isHeapEnabled = heapEnabled,
                    heapAppId = heapAppId,
                    isApptentiveEnabled = apptentiveEnabled,
                    apptentiveAppId = apptentiveAppId,
                    apptentiveAppSignature = apptentiveAppSignature,
                    isIdCardEnabled = idCardEnabled,
                    isPolicyListEnabled = policyListEnabled,
                    isEmailFormEnabled = emailFormEnabled,
                    isBrideTiaEnabled = brideTiaEnabled,
                    heartbeatInterval = heartbeatInterval,
                    isChatEnabled = chatEnabled,
                    areDevToolsEnabled = devToolsEnabled
                )
            },
            targetedAppUrls = (response.targetedAppUrls ?: throwMissingField(TargetedAppUrls::class.simpleName)).run {
                // A field-for-field copy of the response URLs and phone numbers, with no checks on
                // their values.
                TargetedAppUrls(
                    forgotUsernameURL = forgotUsernameURL,
                    forgotPasswordURL = forgotPasswordURL,
                    createAccountURL = createAccountURL,
                    roadsideAssistancePhoneCallURL = roadsideAssistancePhoneCallURL,
                    roadsideAssistanceMoreInfoURL = roadsideAssistanceMoreInfoURL,
                    roadsideAssistanceURL = roadsideAssistanceURL,
                    policyTabURL = policyTabURL,
                    contactUsURL = contactUsURL,
                    termsOfUseURL = termsOfUseURL,
                    privacyPolicyURL = privacyPolicyURL,
                    licenseAgreementURL = licenseAgreementURL,
                    paperlessOptionsURL = paperlessOptionsURL,
                    changeEmailURL = changeEmailURL,
                    changePasswordURL = changePasswordURL,
                    faqURL = faqURL,
                    shouldIFileURL = shouldIFileURL,
                    policyOverviewURL = policyOverviewURL,
                    editPaymentSettingsURL = editPaymentSettingsURL,
                    billingOverviewURL = billingOverviewURL,
                    fileClaimURL = fileClaimURL,
                    manageMyClaimURL = manageMyClaimURL,
                    technicalSupportPhoneNumber = technicalSupportPhoneNumber,
                    claimsPhoneNumber = claimsPhoneNumber,
                    transactionHistoryURL = transactionHistoryURL,
                    viewDocumentsURL = viewDocumentsURL,
                    faqUnauthenticatedURL = faqUnauthenticatedURL,
                    customerSupportURL = customerSupportURL,
                    editPolicyURL = editPolicyURL,
                    addAnExistingPolicyURL = addAnExistingPolicyURL,
                    quoteANewPolicyURL = quoteANewPolicyURL,
                    notificationsAlertsURL = notificationsAlertsURL,
                    changeAddressURL = changeAddressURL,
                    accountInfoURL = accountInfoURL,
                    coverageCustomizerURL = coverageCustomizerURL
                )
            },
            minimumSupportedVersion = (response.minimumSupportedVersion
                ?: throwMissingField(MinimumSupportedVersion::class.simpleName)).run {
                // The minimum version and its error title and message are copied as they arrive,
                // without checks.
                MinimumSupportedVersion(
                    minimumVersion = minimumVersion,
                    errorTitle = errorTitle,
                    errorMessage = errorMessage
                )
            },
            logConfig = (response.logConfig ?: throwMissingField(LogConfig::class.simpleName)).run {
                // The logLevel value is mapped to the LogLevel enum through Moshi. nullSafe makes
                // a null value yield null, which falls back to LogLevel.DEFAULT. A value the
                // adapter cannot map throws, is caught below and fails the whole config.
                LogConfig(
                    remoteLoggingEnabled = remoteLoggingEnabled,
                    logLevel = moshi.adapter(LogLevel::class.java).nullSafe().fromJsonValue(logLevel)
                        ?: LogLevel.DEFAULT
                )
            },
            chatConfiguration = (response.gliaConfig ?: throwMissingField(ChatConfiguration::class.simpleName)).run {
                // Built from the response's gliaConfig section; a missing section fails the fetch
                // like the other required sections.
                ChatConfiguration(
                    key = key,
                    secret = secret,
                    siteId = siteId,
                    queueId = queueId
                )
            },
            landingContent = response.landingContent.run {
                // Arguments are positional, so their order must match the LandingContent
                // constructor: body, continueFlowEnabled, heading, overriddenCtaText.
                LandingContent(
                    body,
                    continueFlowEnabled,
                    heading,
                    overriddenCtaText
                )
            },
            allowedWebViewDomains = response.allowedWebViewDomains ?: emptyList()
        )
        } catch (e: Exception) {
            // Only the exception message is logged, and the fetch then ends in Failed or
            // Unavailable.
            LOG.api.w("Could not read a successful ${ConfigQuery::class.simpleName} response: ${e.message}")
            return handleFailedResponse()
        }

        val newState = RemoteConfigState.Successful(remoteConfig)
        // Services are configured before either flow emits, so a collector reacting to Successful
        // or to the new config finds the environment, analytics and logging already set.
        updateServices(remoteConfig, trackAppStart)

        // The state is emitted before the config itself.
        helpTabMutableFlow.emit(newState)
        helpTabGraphQlResponseFlow.emit(remoteConfig)
        return newState
    }

    /**
     * Hands the three analytics setups to analyticsRepo, each built from its toggle and ids;
     * Galileo is always passed as disabled.
     */
    private suspend fun startAnalyticsServices(
        remoteConfig: RemoteConfig,
        trackAppStart: Boolean
    ) {
        val appToggles = remoteConfig.appToggles

        analyticsRepo.startServices(
            appDynamicsConfiguration = AppDynamicsSetupData(
                enabled = appToggles.isAppDynamicsEnabled,
                appId = appToggles.appDynamicsAppId
            ),
            heapConfiguration = HeapSetupData(
                enabled = appToggles.isHeapEnabled,
                appId = appToggles.heapAppId
            ),
            apptentiveConfiguration = ApptentiveSetupData(
                enabled = appToggles.isApptentiveEnabled,
                appKey = appToggles.apptentiveAppId,
                appSignature = appToggles.apptentiveAppSignature
            ),
            isGalileoEnabled = false
        )

        if (trackAppStart) {
            analyticsRepo.trackAppStart()
        }

        // Push notification status is tracked on every successful fetch, whether or not
        // trackAppStart is set.
        analyticsRepo.trackPushNotificationsStatus()
    }

    /**
     * Applies a parsed config to the other services in a fixed order; it runs before the
     * Successful state is emitted.
     */
    private suspend fun updateServices(
        remoteConfig: RemoteConfig,
        trackAppStart: Boolean
    ) {
        // The endpoint environment is set first, before analytics starts and before the BrideTia
        // services below are reset.
        baseUrlProvider.setEnvironment(remoteConfig.environment)
        startAnalyticsServices(remoteConfig, trackAppStart)
        // Uploading is enabled on every successful fetch, and the level then comes from
        // effectiveLogLevel of the new LogConfig.
        logFileManager.enableUploading()

        logFileManager.setLogLevel(remoteConfig.logConfig.effectiveLogLevel)
        // The testEnvironment value from the response is passed as the session key.
        okHttpProvider.setSessionKey(remoteConfig.testEnvironment)
        // The BrideTia URL config receives the same environment as the endpoint provider above.
        rtUrlProvider.setEnvironment(remoteConfig.environment)

        // When BrideTia is enabled, telematics state is reset and coaching is initialized. When
        // it is disabled, the user state is forced to NO_RT.
        if (remoteConfig.appToggles.isBrideTiaEnabled) {
            rtTelematicsRepo.resetState()
            rtCoachingRepo.initialize()
        } else {
            rtUserStateRepo.setState(RtUserState.NO_RT)
        }
    }
}
