/*
 * Fetches account, app-experience, FAQ and display-card data over GraphQL with Apollo, keeps the
 * latest result of each in memory, and sends several mutations whose results are either logged or
 * returned to the caller. Most calls first check the OkHttp provider's session token, then run the
 * request through graphQlQuery or graphQlMutation. Every call that returns Unit then passes the
 * result to checkAccountLocked, so a forbidden failure moves the user state to ACCOUNT_LOCKED. FAQ
 * and app-experience fetches also publish their progress as FetchState values on shared flows. A
 * collector started at construction clears the cached fields whenever the session token flow emits
 * null.
 */
package rt.graphql

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.network.okHttpClient
import com.calnoto.consumer.data.logging.LOG
import app.graphql.adapter.LibertyAccount as AccountFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import network.headers.OkHttpProvider
import app.content.AccountQuery
import app.content.AppExperienceQuery
import app.content.DismissNotificationMutation
import app.content.DisplayCardsQuery
import app.content.FaqQuery
import app.content.ForgotActivationCodeMutation
import app.content.GenerateNewActivationCodeMutation
import app.content.MeltaVikMutation as IncompatibleDeviceMutation
import app.content.UpdateTermsAndConditionsStatusMutation
import app.content.ValidateActivationCodeMutation
import app.data.Failed
import app.data.GraphQlResult
import app.data.Success
import app.data.graphQlMutation
import app.data.graphQlQuery
import app.data.isForbidden
import app.graphql.type.MobileUserTermsConditionsStatus
import app.graphql.type.PerfScoreGroup
import app.urlconfig.UrlConfig
import app.auth.state.RtUserState
import app.auth.state.RtUserStateStore

/**
 * The given coroutineScope runs the session-watching collector for as long as that scope lives, so
 * cancelling the scope stops the cache from being cleared when the session ends.
 */
class GraphQlRepoImpl(
    private val rtOkHttpProvider: OkHttpProvider,
    private val rtUrlProvider: UrlConfig,
    private val rtUserStateRepo: RtUserStateStore,
    private val coroutineScope: CoroutineScope
) : PolicyDataSource {

    /**
     * These four caches are replaced on every Success, even when the data is null, and left
     * untouched on Failed. Besides the fetch methods, the session collector and any caller using
     * the public setters can also write them.
     */
    var account: AccountFragment? = null
    var appExperience: AppExperienceQuery.AppExperience? = null
    override var faqs: FaqQuery.Faqs? = null
    var displayCards: DisplayCardsQuery.DisplayCards? = null

    /**
     * Built on first use, so the base URL and OkHttp client are read once and later changes in the
     * providers are not picked up by this instance.
     */
    private val apolloClient by lazy { ApolloClient.Builder()
        .serverUrl(rtUrlProvider.baseUrl())
        .okHttpClient(rtOkHttpProvider.createClient())
        .build() }

    /**
     * The session token going null wipes all four cached values, so a lost session token leaves
     * the getters returning null until the next retrieve call.
     */
    init {
        // Cached data is dropped once the session goes away
        coroutineScope.launch {
            // Each emission is checked, and a non-null token leaves the cached values as they are.
            rtOkHttpProvider.sessionTokenFlow.collect {
                if (it == null) {
                    account = null
                    appExperience = null
                    faqs = null
                    displayCards = null
                }
            }
        }
    }

    /**
     * Created with no replay or buffer, so an emit with no active collector is dropped and a late
     * subscriber never sees an earlier state. With collectors present, emit suspends until every
     * one of them has received the value.
     */
    private val appExperienceState = MutableSharedFlow<FetchState>()
    private val faqsState = MutableSharedFlow<FetchState>()

    private fun logFailedResponse(response: Failed<*>, queryName: String) {
        // When the client error is null, string interpolation writes the literal text "null" into
        // the message.
        val clientMsg = response.clientError?.message
        // Only the extensions of the first server error are logged; this yields null when the
        // error list is null or empty.
        val serverMsg = response.serverErrors?.firstOrNull()?.extensions?.toString()
        val errorMessage = "Failed response: $queryName - With Errors: Client Error: $clientMsg; Server Error: $serverMsg"
        LOG.telematics.e(response.clientError, errorMessage)
    }

    override val sessionStore: AccountFragment? get() = account
    override val policyApi: AppExperienceQuery.AppExperience? get() = appExperience
    override val coverageApi: DisplayCardsQuery.DisplayCards? get() = displayCards
    override fun getPolicyListStateFlow(): SharedFlow<FetchState> = appExperienceState.asSharedFlow()
    override fun getFetchStateFlow(): SharedFlow<FetchState> = faqsState.asSharedFlow()

    /**
     * A missing session token ends the call with only a warning, and the caller gets no result
     * either way.
     */
    override suspend fun reportMeltaVik(policyNumber: String, deviceId: String) {
        if (!hasSessionToken()) {
            LOG.telematics.w("Call from reportMeltaVik failed because the session token is not present")
            return
        }

        val queryName = IncompatibleDeviceMutation.Data::class.java.name.split(".").last().removeSuffix("Query\$Data")

        val response = graphQlQuery(queryName) {
            apolloClient.mutation(IncompatibleDeviceMutation(policyNumber, deviceId)).execute()
        }

        // Runs before the success check, so the locked state is set even though a failure is
        // otherwise only logged here.
        checkAccountLocked(response)

        if (response is Success) {
            LOG.telematics.i("Successful response: IncompatibleDeviceMutation")
        } else if (response is Failed) {
            logFailedResponse(response, "IncompatibleDeviceMutation")
        }
    }

    override suspend fun dismissNotification(notificationId: Int) {
        if (!hasSessionToken()) {
            LOG.telematics.w("Call from dismissNotification failed because the session token is not present")
            return
        }

        val queryName = DismissNotificationMutation.Data::class.java.name.split(".").last().removeSuffix("Query\$Data")

        val response = graphQlQuery(queryName) {
            apolloClient.mutation(DismissNotificationMutation(notificationId)).execute()
        }

        checkAccountLocked(response)

        if (response is Success) {
            LOG.telematics.i("Successful response: DismissNotificationMutation")
        } else if (response is Failed) {
            logFailedResponse(response, "DismissNotificationMutation")
        }
    }

    override suspend fun validateActivationCode(activationCode: String): GraphQlResult<ValidateActivationCodeMutation.Data> {
        // For example, "app.content.ValidateActivationCodeMutation$Data" splits to
        // "ValidateActivationCodeMutation$Data", and dropping the suffix leaves
        // "ValidateActivationCode".
        val queryName = ValidateActivationCodeMutation.Data::class.java.name.split(".").last().removeSuffix("Mutation\$Data")

        // Unlike the Unit-returning calls, this neither checks the session token nor calls
        // checkAccountLocked; the caller gets the raw result and must handle a forbidden failure
        // itself.
        return graphQlMutation(queryName) {
            apolloClient.mutation(ValidateActivationCodeMutation(activationCode)).execute()
        }
    }

    override suspend fun generateNewActivationCode(email: String): GraphQlResult<GenerateNewActivationCodeMutation.Data> {
        val queryName = GenerateNewActivationCodeMutation.Data::class.java.name.split(".").last().removeSuffix("Mutation\$Data")

        return graphQlMutation(queryName) {
            apolloClient.mutation(GenerateNewActivationCodeMutation(email)).execute()
        }
    }

    override suspend fun updateTermsConditionsStatus(
        accountNumber: String,
        termsAndConditionsStatus: MobileUserTermsConditionsStatus
    ): GraphQlResult<UpdateTermsAndConditionsStatusMutation.Data> {
        if (!hasSessionToken()) {
            LOG.telematics.w("Call from updateTermsAndConditionsStatus failed because the session token is not present")
            // Hands the caller a Failed wrapping an ApolloException rather than returning
            // silently, so this one guarded call has a result to report.
            return Failed(null, com.apollographql.apollo3.exception.ApolloException("No session token provided"))
        }

        val queryName = UpdateTermsAndConditionsStatusMutation.Data::class.java.name
            .split(".")
            .last()
            .removeSuffix("Mutation\$Data")

        return graphQlMutation(queryName) {
            apolloClient.mutation(
                UpdateTermsAndConditionsStatusMutation(
                    accountNumber,
                    termsAndConditionsStatus
                )
            ).execute()
        }
    }

    override suspend fun forgotActivationCode(emailAddress: String): GraphQlResult<ForgotActivationCodeMutation.Data> {
        val queryName =
            ForgotActivationCodeMutation.Data::class.java.name.split(".").last().removeSuffix("Mutation\$Data")

        return graphQlMutation(queryName) {
            apolloClient.mutation(ForgotActivationCodeMutation(emailAddress)).execute()
        }
    }

    override suspend fun refreshPolicies() {
        if (!hasSessionToken()) {
            LOG.telematics.w("Call from retrieveAccount failed because the session token is not present")
            return
        }
        // For example, "app.content.AccountQuery$Data" becomes "AccountQuery$Data" after the split
        // and "Account" after the suffix is removed.
        val queryName =
            AccountQuery.Data::class.java.name
                .split(".")
                .last()
                .removeSuffix("Query\$Data")

        val response = graphQlQuery(queryName) {
            apolloClient.query(AccountQuery()).execute()
        }
        checkAccountLocked(response)
        if (response is Success) {
            LOG.telematics.i("Successful response: AccountQuery")
            // A Success with no data or no account sets the cache to null, replacing any earlier
            // account.
            account = response.data?.account?.accountFragment
        } else if (response is Failed) {
            logFailedResponse(response, "AccountQuery")
        }
    }

    /**
     * Runs without a session-token check, unlike the other cached fetches.
     */
    override suspend fun updateScoreGroup(perfScoreGroup: PerfScoreGroup?) {
        val queryName =
            FaqQuery.Data::class.java.name
                .split(".")
                .last()
                .removeSuffix("Query\$Data")

        val response = graphQlQuery<FaqQuery.Data>(queryName) {
            val query = FaqQuery(
                if (perfScoreGroup == null) Optional.Absent else Optional.Present(perfScoreGroup)
            )
            // Emitted inside the request block, just before the network call, so FETCHING comes
            // only once graphQlQuery runs the block.
            faqsState.emit(FetchState.FETCHING)
            apolloClient.query(query).execute()
        }
        checkAccountLocked(response)
        if (response is Success) {
            LOG.telematics.i("Successful response: FaqQuery")
            faqs = response.data?.faqs
            faqsState.emit(FetchState.FETCH_SUCCESSFUL)
        } else if (response is Failed) {
            logFailedResponse(response, "FaqQuery")
            faqsState.emit(FetchState.FETCH_FAILED)
        }
    }

    override suspend fun retrieveAppExperience() {
        if (!hasSessionToken()) {
            LOG.telematics.w("Call from retrieveAppExperience failed because the session token is not present")

            // Collectors of the app-experience flow are told of the failure even though no request
            // was made, whereas retrieveDisplayCards just returns.
            appExperienceState.emit(FetchState.FETCH_FAILED)
            return
        }
        val queryName =
            AppExperienceQuery.Data::class.java.name
                .split(".")
                .last()
                .removeSuffix("Query\$Data")

        val response = graphQlQuery(queryName) {
            appExperienceState.emit(FetchState.FETCHING)
            apolloClient.query(AppExperienceQuery()).execute()
        }
        checkAccountLocked(response)

        if (response is Success) {
            LOG.telematics.i("Successful response: AppExperienceQuery")
            val appExp = response.data?.appExperience
            appExperience = appExp
            // The cache is written before FETCH_SUCCESSFUL is emitted, so a collector reacting to
            // it reads the new value through policyApi.
            appExperienceState.emit(FetchState.FETCH_SUCCESSFUL)
        } else if (response is Failed) {
            logFailedResponse(response, "AppExperienceQuery")
            appExperienceState.emit(FetchState.FETCH_FAILED)
        }
    }

    override suspend fun retrieveDisplayCards() {
        if (!hasSessionToken()) {
            LOG.telematics.w("Call from retrieveDisplayCards failed because the session token is not present")
            return
        }
        val queryName =
            DisplayCardsQuery.Data::class.java.name
                .split(".")
                .last()
                .removeSuffix("Query\$Data")

        val response = graphQlQuery(queryName) {
            apolloClient.query(DisplayCardsQuery()).execute()
        }
        checkAccountLocked(response)
        if (response is Success) {
            LOG.telematics.i("Successful response: DisplayCardsQuery")
            val coverageApiResponse = response.data?.displayCards
            displayCards = coverageApiResponse
        } else if (response is Failed) {
            logFailedResponse(response, "DisplayCardsQuery")
        }
    }

    /**
     * Only a Failed result that isForbidden reports changes the user state; successes and other
     * failures leave it as it is.
     */
    private fun <T> checkAccountLocked(response: GraphQlResult<T>) {
        if (response is Failed && response.isForbidden()) {
            rtUserStateRepo.setState(RtUserState.ACCOUNT_LOCKED)
        }
    }

    /**
     * Reads the provider's current token on each call rather than caching it, so it matches the
     * state the collector in init reacts to.
     */
    private fun hasSessionToken() = rtOkHttpProvider.sessionToken != null
}
