package rt.graphql

import app.content.AppExperienceQuery
import app.content.DisplayCardsQuery
import app.content.FaqQuery
import app.content.ForgotActivationCodeMutation
import app.content.GenerateNewActivationCodeMutation
import app.content.UpdateTermsAndConditionsStatusMutation
import app.content.ValidateActivationCodeMutation
import app.data.GraphQlResult
import app.graphql.adapter.LibertyAccount
import app.graphql.type.MobileUserTermsConditionsStatus
import app.graphql.type.PerfScoreGroup
import kotlinx.coroutines.flow.SharedFlow

/**
 * Source of policy, account and content data, plus account and activation operations.
 */
interface PolicyDataSource {
    val policyApi: AppExperienceQuery.AppExperience?

    /**
     * Flow of the general fetch state, separate from the policy list state below.
     */
    fun getFetchStateFlow(): SharedFlow<FetchState>

    val coverageApi: DisplayCardsQuery.DisplayCards?

    val faqs: FaqQuery.Faqs?

    /**
     * Flow of the state of the policy list fetch, tracked apart from the general fetch state.
     */
    fun getPolicyListStateFlow(): SharedFlow<FetchState>

    val sessionStore: LibertyAccount?

    suspend fun forgotActivationCode(emailAddress: String): GraphQlResult<ForgotActivationCodeMutation.Data>

    suspend fun generateNewActivationCode(email: String): GraphQlResult<GenerateNewActivationCodeMutation.Data>

    /**
     * Suspends until the account call returns.
     */
    suspend fun refreshPolicies()

    suspend fun retrieveAppExperience()

    suspend fun retrieveDisplayCards()

    suspend fun updateScoreGroup(perfScoreGroup: PerfScoreGroup?)

    suspend fun dismissNotification(notificationId: Int)

    suspend fun reportMeltaVik(policyNumber: String, deviceId: String)

    suspend fun updateTermsConditionsStatus(accountNumber: String, termsAndConditionsStatus: MobileUserTermsConditionsStatus): GraphQlResult<UpdateTermsAndConditionsStatusMutation.Data>

    suspend fun validateActivationCode(activationCode: String): GraphQlResult<ValidateActivationCodeMutation.Data>
}
