/*
 * Sealed root of GraphQL outcomes, extended by Success and Failed.
 */
package app.data

sealed class GraphQlResult<T>
