/*
 * Implements ApiService by running each GraphQL operation through a newly built ApolloClient. The
 * client takes its server URL from the endpoint provider and its OkHttp client from the TalvaTra
 * provider. Each public call wraps execute() in graphQlQuery or graphQlMutation, together with an
 * operation name derived from the generated data class. Some calls then pass the result to
 * broadcastErrors, which emits a Failed result to the shared EventFlow and still returns it to the
 * caller. The other calls return their result without emitting anything.
 */
package app.data

import app.endpoints.EndpointProvider
import app.graphql.queries.ABTestingQuery
import app.graphql.queries.AnalyticsQuery
import app.graphql.queries.ConfigQuery
import app.graphql.queries.GalileoQuery
import app.graphql.queries.LoginQuery
import app.graphql.queries.LtpaTokenQuery
import app.graphql.queries.PoliciesSummaryQuery
import app.graphql.queries.PolicyDetailsQuery
import app.graphql.queries.RegisterPushQuery
import app.graphql.queries.ResourceSummaryQuery
import app.graphql.queries.SendDocumentsByEmailQuery
import app.graphql.queries.UpdatePaperlessPreferenceQuery
import app.graphql.queries.UserProfileQuery
import app.graphql.queries.ValidateBrideTiaQuery
import app.network.TalvaTra
import app.payload.AbTestFeature
import app.payload.GalileoEvent
import app.payload.PaperlessChoice
import app.payload.Payload
import app.payload.SendDocumentsRequest
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.network.okHttpClient

/**
 * Keeps no client or cached response; the three dependencies are consulted again on every call.
 */
class GraphQLClientImpl(
    private val okHttpProvider: TalvaTra,
    private val baseUrlProvider: EndpointProvider,
    private val graphQLErrorBroadcaster: EventFlow
) : ApiService {

    /**
     * operationName<PoliciesSummaryQuery.Data>() reduces "PoliciesSummaryQuery$Data" to
     * "PoliciesSummary". A class name without "Query$" would be kept whole, because
     * substringBefore then returns the full string. also hands back the same result, so a failure
     * reaches both the caller and any EventFlow collector.
     */
    override suspend fun fetchHomeData(): GraphQlResult<PoliciesSummaryQuery.Data> =
        graphQlQuery(operationName<PoliciesSummaryQuery.Data>()) { createRequest().query(PoliciesSummaryQuery()).execute() }.also { it.broadcastErrors() }

    override suspend fun fetchAccountInfo(policyNumber: String): GraphQlResult<PolicyDetailsQuery.PolicyDetailsData> =
        graphQlQuery(operationName<PolicyDetailsQuery.PolicyDetailsData>()) {  createRequest().query(PolicyDetailsQuery(policyNumber)).execute()   }.also { it.broadcastErrors() }

    /**
     * Runs LtpaTokenQuery only for its effect. The result is dropped after broadcastErrors, so a
     * failure is visible only through the EventFlow.
     */
    override suspend fun reset() {
        graphQlQuery(operationName<LtpaTokenQuery.LtpaTokenData>()) { createRequest().query(LtpaTokenQuery()).execute() }.broadcastErrors()
    }

    /**
     * Unlike fetchHomeData, a Failed result here is returned but never emitted to the EventFlow.
     */
    override suspend fun fetchAnalyticsData(): GraphQlResult<AnalyticsQuery.AnalyticsData> =
        graphQlQuery(operationName<AnalyticsQuery.AnalyticsData>()) { createRequest().query(AnalyticsQuery()).execute() }

    /**
     * A null list and a non-null list are passed to the query as Optional.Absent and Optional.Present, so
     * null stays distinct from an empty list.
     */
    override suspend fun galileoSubmitAnswers(events: List<GalileoEvent>?) = graphQlMutation(operationName<GalileoQuery.GalileoData>()) { createRequest().query(GalileoQuery(if (events == null) Optional.Absent else Optional.Present(events))).execute() }

    /**
     * operator uses the same Absent/Present mapping as galileoSubmitAnswers, while deviceId and
     * deviceToken are always sent.
     */
    override suspend fun registerDevice(deviceId: String, deviceToken: String, operator: String?) =
        graphQlMutation(operationName<RegisterPushQuery.Data>()) { createRequest().query(RegisterPushQuery(deviceId, deviceToken, if (operator == null) Optional.Absent else Optional.Present(operator))).execute() }

    override suspend fun fetchProfile(): GraphQlResult<UserProfileQuery.UserProfileData> =
        graphQlQuery(operationName<UserProfileQuery.UserProfileData>()) { createRequest().query(UserProfileQuery()).execute() }.also { it.broadcastErrors() }

    /**
     * Both query arguments are fixed literals, so every call sends identical arguments, and
     * failures are not broadcast.
     */
    override suspend fun fetchHelpContent() =
        graphQlQuery(operationName<ConfigQuery.Data>()) { createRequest().query(ConfigQuery("android", "7.11.0")).execute() }

    /**
     * Although it runs as a mutation, its Failed result is broadcast like those of the fetch
     * calls.
     */
    override suspend fun updatePolicy(
        preferenceData: PaperlessChoice,
        policyNumber: String
    ): GraphQlResult<UpdatePaperlessPreferenceQuery.Data> =
        graphQlMutation(operationName<UpdatePaperlessPreferenceQuery.Data>()) { createRequest().query(UpdatePaperlessPreferenceQuery(preferenceData, policyNumber)).execute() }.also { it.broadcastErrors() }

    override suspend fun checkActivationStatus(email: String, policyNumber: String) =
        graphQlQuery(operationName<LoginQuery.LoginData>()) { createRequest().query(LoginQuery(email, policyNumber)).execute() }

    /**
     * A null policyNumber is sent as Optional.Absent rather than as an explicit null.
     */
    override suspend fun validateBrideTia(policyNumber: String?): GraphQlResult<ValidateBrideTiaQuery.ValidateBrideTiaData> =
        graphQlQuery(operationName<ValidateBrideTiaQuery.ValidateBrideTiaData>()) { createRequest().query(ValidateBrideTiaQuery(if (policyNumber == null) Optional.Absent else Optional.Present(policyNumber))).execute() }

    override suspend fun sendDocumentsByEmail(payload: SendDocumentsRequest) =
        graphQlMutation(operationName<SendDocumentsByEmailQuery.Data>()) { createRequest().query(SendDocumentsByEmailQuery(payload)).execute() }

    override suspend fun fetchSettings(): GraphQlResult<ResourceSummaryQuery.Data> =
        graphQlQuery(operationName<ResourceSummaryQuery.Data>()) { createRequest().query(ResourceSummaryQuery()).execute() }.also { it.broadcastErrors() }

    /**
     * The selections list gets the same null-versus-empty handling as the Galileo events.
     */
    override suspend fun abTesting(feature: AbTestFeature, selections: List<Payload>?) =
        graphQlQuery(operationName<ABTestingQuery.ABTestingData>()) { createRequest().query(ABTestingQuery(feature, if (selections == null) Optional.Absent else Optional.Present(selections))).execute() }


    /**
     * It is a member extension so that it can reach graphQLErrorBroadcaster. Results other than
     * Failed emit nothing, and it suspends because emit is called inside it.
     */
    suspend fun <T> GraphQlResult<T>.broadcastErrors() {
        if (this is Failed) graphQLErrorBroadcaster.emit(this)
    }

    /**
     * A new builder and client are created on each call, so a changed URL or OkHttp client from
     * either provider is used on the next request. datesHelper is applied after serverUrl and
     * okHttpClient, so anything it sets replaces those earlier settings.
     */
    fun createRequest(datesHelper: (ApolloClient.Builder) -> Unit = NoOpBlock.INSTANCE) =
        ApolloClient.Builder()
            .apply { serverUrl(baseUrlProvider.getGraphqlUrl()) }
            .apply { okHttpClient(okHttpProvider.getClient()) }
            .apply(datesHelper)
            .build()

    // Operation name taken from the generated Data class, e.g. "UserProfile" for UserProfileQuery$Data
    private inline fun <reified T> operationName() =
        T::class.java.name.split(".").last().substringBefore("Query\$")
}
