/*
 * Wraps Apollo calls in GraphQlResult values and classifies failures by status code. graphQlQuery
 * and graphQlMutation log the start, run the block and pass the response to toGraphQlResult. A
 * thrown ApolloException becomes a Failed that holds it as clientError. The status helpers read
 * only the first server error, so a client-side Failed has no status and every check on it returns
 * false.
 */
package app.data

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloException
import com.calnoto.consumer.data.logging.LOG

/**
 * Inclusive at both ends, so 500 and 599 both count.
 */
val serverErrorRange = IntRange(500, 599)

/**
 * A missing status gives false, not null.
 */
fun Failed<*>.isServerError(): Boolean = getStatusCode(this)
    ?.let { responseCode -> responseCode in serverErrorRange } ?: false

fun Failed<*>.isForbidden(): Boolean = getStatusCode(this) == 403

fun Failed<*>.isErrorCode5017(): Boolean = getStatusCode(this) == 5017

fun Failed<*>.isNotFound(): Boolean = getStatusCode(this) == 404

fun Failed<*>.isUnauthorized(): Boolean = getStatusCode(this) == 401

// Status comes from extensions.response.status, falling back to extensions.status
internal fun getStatusCode(failed: Failed<*>): Int? {
    val error = failed.serverErrors?.firstOrNull()
    val extensions = error?.extensions
    val response = extensions?.get("response") as? Map<*, *>
    // Example: extensions {response: {status: 404}} give 404, and {status: 401} with no response
    // map gives 401. A non-Int value at both places gives null.
    return response?.get("status") as? Int ?: extensions?.get("status") as? Int
}

suspend fun <T : Operation.Data> graphQlMutation(
    name: String,
    block: suspend () -> ApolloResponse<T>
): GraphQlResult<T> {
    try {
        LOG.api.i("Begin $name mutation")
        return toGraphQlResult(name, block())
    } catch (e: ApolloException) {
        LOG.api.e(
            e,
            "$name mutation failed with message: ${e.message}"
        )
        // Only ApolloException is caught here; any other exception propagates to the caller.
        return Failed(clientError = e)
    }
}

suspend fun <T : Operation.Data> graphQlQuery(
    name: String,
    block: suspend () -> ApolloResponse<T>
): GraphQlResult<T> {
    try {
        LOG.api.i("Begin $name query")
        return toGraphQlResult(name, block())
    } catch (e: ApolloException) {
        LOG.api.e(
            e,
            "$name query failed with message: ${e.message}"
        )
        return Failed(clientError = e)
    }
}

internal fun <T : Operation.Data> toGraphQlResult(name: String, response: ApolloResponse<T>): GraphQlResult<T> {
    when {
        // Any non-empty errors list makes the result Failed, even when data is also present.
        !response.errors.isNullOrEmpty() -> {
            val errorCount = response.errors?.size
            LOG.api.e("$errorCount error responses returned from the $name query")
            return Failed(serverErrors = response.errors)
        }
        else -> {
            LOG.api.i("Successful response from $name query")
            // A response with no errors can still carry null data here.
            return Success(response.data)
        }
    }
}
