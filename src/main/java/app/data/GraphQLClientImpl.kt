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
import app.payload.ModalResponse
import app.payload.Payload
import app.payload.SendDocumentsRequest
import i4.z_2

/**
 * Each call builds its own request through createRequest, so every operation picks up the current
 * GraphQL URL and client at call time.
 */
class GraphQLClientImpl(
    private val okHttpProvider: TalvaTra,
    private val baseUrlProvider: EndpointProvider,
    private val graphQLErrorBroadcaster: ExceptionWrapper
) : ApiService {

    /**
     * Only some operations pass a Failed result to broadcastErrors; analytics, push registration,
     * config, login, document email and A/B testing return failures to the caller without
     * broadcasting.
     */
    override suspend fun fetchPolicyInformation(): GraphQlResult<PoliciesSummaryQuery.Data> =
        JsonHelper.safeCall(operationName<PoliciesSummaryQuery.Data>()) { createRequest().b(PoliciesSummaryQuery()).a() }.also { it.broadcastErrors() }

    override suspend fun fetchPolicyDetails(policyNumber: String): GraphQlResult<PolicyDetailsQuery.PolicyDetailsData> =
        JsonHelper.safeCall(operationName<PolicyDetailsQuery.PolicyDetailsData>()) {  createRequest().b(PolicyDetailsQuery(policyNumber)).a()   }.also { it.broadcastErrors() }

    override suspend fun refreshLtpaToken() {
        // The result is discarded once it has been broadcast, so callers cannot tell whether the
        // token refresh succeeded.
        JsonHelper.safeCall(operationName<LtpaTokenQuery.Data>()) { createRequest().b(LtpaTokenQuery()).a() }.broadcastErrors()
    }

    override suspend fun fetchAnalyticsData(): GraphQlResult<AnalyticsQuery.AnalyticsData> =
        JsonHelper.safeCall(operationName<AnalyticsQuery.AnalyticsData>()) { createRequest().b(AnalyticsQuery()).a() }

    /**
     * A null list and a non-null list are passed to the query through different z_2 members, so
     * null stays distinct from an empty list.
     */
    override suspend fun sendAnalyticEvents(events: List<GalileoEvent>?) = JsonHelper.safeCall(operationName<GalileoQuery.Data>()) { createRequest().b(GalileoQuery(if (events == null) z_2.a_2 else z_2.b_2(events))).a() }

    override suspend fun registerForPushNotifications(deviceId: String, deviceToken: String, operator: String?) =
        JsonHelper.safeCall(operationName<RegisterPushQuery.Data>()) { createRequest().b(RegisterPushQuery(deviceId, deviceToken, if (operator == null) z_2.a_2 else z_2.b_2(operator))).a() }

    override suspend fun fetchUserProfile(): GraphQlResult<UserProfileQuery.UserProfileData> =
        JsonHelper.safeCall(operationName<UserProfileQuery.UserProfileData>()) { createRequest().b(UserProfileQuery()).a() }.also { it.broadcastErrors() }

    override suspend fun updateRemoteConfig() =
        JsonHelper.safeCall(operationName<ConfigQuery.Data>()) { createRequest().b(ConfigQuery("android", "7.11.0")).a() }

    override suspend fun updatePaperlessPreference(
        preferenceData: ModalResponse,
        policyNumber: String
    ): GraphQlResult<UpdatePaperlessPreferenceQuery.UpdatePaperlessData> =
        JsonHelper.safeCall(operationName<UpdatePaperlessPreferenceQuery.UpdatePaperlessData>()) { createRequest().b(UpdatePaperlessPreferenceQuery(preferenceData, policyNumber)).a() }.also { it.broadcastErrors() }

    override suspend fun authenticateUser(email: String, policyNumber: String) =
        JsonHelper.safeCall(operationName<LoginQuery.Data>()) { createRequest().b(LoginQuery(email, policyNumber)).a() }

    override suspend fun validateBrideTia(policyNumber: String?): GraphQlResult<ValidateBrideTiaQuery.ValidateBrideTiaData> =
        JsonHelper.safeCall(operationName<ValidateBrideTiaQuery.ValidateBrideTiaData>()) { createRequest().b(ValidateBrideTiaQuery(if (policyNumber == null) z_2.a_2 else z_2.b_2(policyNumber))).a() }

    override suspend fun sendDocumentsByEmail(payload: SendDocumentsRequest) =
        JsonHelper.safeCall(operationName<SendDocumentsByEmailQuery.Data>()) { createRequest().b(SendDocumentsByEmailQuery(payload)).a() }

    override suspend fun fetchResourceSummary(): GraphQlResult<ResourceSummaryQuery.Data> =
        JsonHelper.safeCall(operationName<ResourceSummaryQuery.Data>()) { createRequest().b(ResourceSummaryQuery()).a() }.also { it.broadcastErrors() }

    override suspend fun fetchABTestingData(feature: AbTestFeature, selections: List<Payload>?) =
        JsonHelper.safeCall(operationName<ABTestingQuery.Data>()) { createRequest().b(ABTestingQuery(feature, if (selections == null) z_2.a_2 else z_2.b_2(selections))).a() }


    /**
     * Successful results are ignored; only Failed reaches the broadcaster, and only once per call.
     */
    suspend fun <T> GraphQlResult<T>.broadcastErrors() {
        if (this is Failed) graphQLErrorBroadcaster.broadcast(this)
    }

    /**
     * The URL and client are set first and datesHelper runs last, so a custom helper sees both and
     * can override them before the request is built.
     */
    fun createRequest(datesHelper: (h4.b_2.a_2) -> Unit = ContextHelper) =
        h4.b_2.a_2()
            .apply { b(baseUrlProvider.getGraphqlUrl()) }
            .apply { e.b_2.A(this, okHttpProvider.getClient()) }
            .apply(datesHelper)
            .a()

    // Operation name taken from the generated Data class, e.g. "UserProfile" for UserProfileQuery$Data
    private inline fun <reified T> operationName() =
        T::class.java.name.split(".").last().removeSuffix("Query\$Data")
}
