/*
 * Failure result holding either server-returned GraphQL errors or a client-side ApolloException;
 * both default to null.
 */
package app.data

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloException

class Failed<T : Operation.Data>(
    val serverErrors: List<Error>? = null,
    val clientError: ApolloException? = null
) : GraphQlResult<T>()
