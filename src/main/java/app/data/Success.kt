/*
 * Successful result whose data may still be null if the response carried none.
 */
package app.data

import com.apollographql.apollo3.api.Operation

class Success<T : Operation.Data>(val data: T?) : GraphQlResult<T>()
