package app.activation

import app.data.ApiService
import app.data.GraphQlResult
import app.graphql.queries.SendDocumentsByEmailQuery
import app.payload.SendDocumentsRequest
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

public class EmailDocumentsRepoImpl(
    public val graphQLClient: ApiService,
    public val ioDispatcher: CoroutineDispatcher,
) : ActivationService {
    public override suspend fun emailDocuments(
        message: String,
        policyId: String,
        email: String,
        onlyMe: Boolean,
        documentTypeName: String,
    ): ActivationResult = withContext(ioDispatcher) {
        // onlyMe is non-null, so this always yields a present value and selfOnly is always sent.
        val observableOnlyMe: Optional<Boolean> = Optional.presentIfNotNull(onlyMe)
        val request: SendDocumentsRequest = SendDocumentsRequest(
            type = documentTypeName,
            message = message,
            id = policyId,
            sendTo = email,
            selfOnly = observableOnlyMe,
        )
        val result = graphQLClient.sendFeedback(request = request)
        // The when over the result is the block's value and is returned from withContext.
        when (result) {
            is GraphQlResult.Success -> {
                // A successful call can still carry null data; that case falls through to FAILED
                // below.
                val data: SendDocumentsByEmailQuery.Data? = result.data as SendDocumentsByEmailQuery.Data?
                val success: Boolean = data?.sendDocumentsByEmail?.successIndicator == true
                // Only an explicit true success indicator counts; a null response field is treated
                // as failure.
                if (success) ActivationResult.SUCCESSFUL else ActivationResult.FAILED
            }
            is GraphQlResult.Failed -> ActivationResult.FAILED
        }
    }
}
