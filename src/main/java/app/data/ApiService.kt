package app.data

import app.graphql.queries.ABTestingQuery
import app.graphql.queries.AnalyticsQuery
import app.graphql.queries.ConfigQuery
import app.graphql.queries.GalileoQuery
import app.graphql.queries.LoginQuery
import app.graphql.queries.PoliciesSummaryQuery
import app.graphql.queries.PolicyDetailsQuery
import app.graphql.queries.RegisterPushQuery
import app.graphql.queries.ResourceSummaryQuery
import app.graphql.queries.SendDocumentsByEmailQuery
import app.graphql.queries.UpdatePaperlessPreferenceQuery
import app.graphql.queries.UserProfileQuery
import app.graphql.queries.ValidateBrideTiaQuery
import app.payload.AbTestFeature
import app.payload.GalileoEvent
import app.payload.Payload
import app.payload.SendDocumentsRequest
import app.payload.PaperlessChoice

/**
 * Every call is a suspend function: the Object return is either the result or the coroutine
 * suspension marker.
 */
interface ApiService {
    /**
     * Results come back as GraphQlResult, so callers must handle both Success and Failed rather
     * than catching exceptions.
     */
    suspend fun abTesting(feature: AbTestFeature, selections: List<Payload>?): GraphQlResult<ABTestingQuery.ABTestingData>

    suspend fun checkActivationStatus(email: String, policyNumber: String): GraphQlResult<LoginQuery.LoginData>

    suspend fun fetchAccountInfo(policyNumber: String): GraphQlResult<PolicyDetailsQuery.PolicyDetailsData>

    suspend fun fetchAnalyticsData(): GraphQlResult<AnalyticsQuery.AnalyticsData>

    suspend fun fetchHelpContent(): GraphQlResult<ConfigQuery.Data>

    suspend fun fetchHomeData(): GraphQlResult<PoliciesSummaryQuery.Data>

    suspend fun fetchProfile(): GraphQlResult<UserProfileQuery.UserProfileData>

    suspend fun fetchSettings(): GraphQlResult<ResourceSummaryQuery.Data>

    suspend fun galileoSubmitAnswers(events: List<GalileoEvent>?): GraphQlResult<GalileoQuery.GalileoData>

    /**
     * The three string arguments are passed positionally; their order must match the
     * implementation.
     */
    suspend fun registerDevice(deviceId: String, deviceToken: String, operator: String?): GraphQlResult<RegisterPushQuery.Data>

    /**
     * Completes with Unit and returns no GraphQlResult, so it reports no Failed value.
     */
    suspend fun reset()

    suspend fun sendDocumentsByEmail(payload: SendDocumentsRequest): GraphQlResult<SendDocumentsByEmailQuery.Data>

    /**
     * Takes the request body plus a separate string argument, in this order.
     */
    suspend fun updatePolicy(preferenceData: PaperlessChoice, policyNumber: String): GraphQlResult<UpdatePaperlessPreferenceQuery.Data>

    suspend fun validateBrideTia(policyNumber: String?): GraphQlResult<ValidateBrideTiaQuery.ValidateBrideTiaData>
}
