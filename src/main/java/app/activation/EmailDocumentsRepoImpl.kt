/*
 * Sends a documents-by-email request through the GraphQL service on the injected dispatcher and
 * reduces the response to SUCCESSFUL or FAILED.
 */
package app.activation

import app.data.ApiService
import app.data.Failed
import app.data.Success
import app.graphql.queries.SendDocumentsByEmailQuery
import app.payload.SendDocumentsRequest
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

public class EmailDocumentsRepoImpl(
    public val graphQLClient: ApiService,
    public val ioDispatcher: CoroutineDispatcher,
) : EmailDocumentsRepo {
    public override suspend fun emailDocuments(
        message: String,
        policyId: String,
        email: String,
        onlyMe: Boolean,
        documentTypeName: String,
    ): EmailDocumentsResult = withContext(ioDispatcher) {
        // onlyMe is a non-null Boolean, so this Optional is always present and the flag is always
        // sent, even when false.
        val observableOnlyMe: Optional<Boolean> = Optional.presentIfNotNull(onlyMe)
        val request: SendDocumentsRequest = SendDocumentsRequest(
            documentTypeName,
            message,
            policyId,
            email,
            observableOnlyMe,
        )
        val result = graphQLClient.sendDocumentsByEmail(request)
        when (result) {
            is Success<*> -> {
                val data: SendDocumentsByEmailQuery.Data? = result.data as SendDocumentsByEmailQuery.Data?
                val success: Boolean = data?.sendDocumentsByEmail?.successIndicator == true
                if (success) EmailDocumentsResult.SUCCESSFUL else EmailDocumentsResult.FAILED
            }
            is Failed<*> -> EmailDocumentsResult.FAILED
        }
    }
}
