/*
 * Turns a flow of raw response parts into a flow of ApolloResponse values. Parts are collected one
 * at a time in upstream order. Each part is read as JSON and merged by the shared
 * DeferredJsonMerger, which keeps the accumulated payload across parts. The transport's worker
 * then builds a response from the merged payload, the merged fragment ids and a last-part flag,
 * and that response is emitted.
 */
package network.transport

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.json.readAny
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloParseException
import com.apollographql.apollo3.internal.DeferredJsonMerger
import com.apollographql.apollo3.mpp.Platform
import com.apollographql.apollo3.mpp.platform
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okio.BufferedSource

class MultipleResponseTransport(
    val upstream: Flow<BufferedSource>,
  val parser: DeferredJsonMerger,
  val transport: HttpNetworkTransport,
  val operation: Operation<*>,
  val customScalarAdapters: CustomScalarAdapters,
) : Flow<ApolloResponse<Any?>> {
  override suspend fun collect(collector: FlowCollector<ApolloResponse<Any?>>) {
    upstream.collect { part ->
      val response = try {
        // On Native the merged payload and fragment ids are handed on as copies
        val isNative = platform() == Platform.Native
        @Suppress("UNCHECKED_CAST")
        val merged = parser.merge(BufferedSourceJsonReader(part).readAny() as Map<String, Any?>)
        // On Native, the payload and ids are copied before being handed to the worker.
        val payload = if (isNative) merged.toMap() else merged
        val mergedFragmentIds = parser.mergedFragmentIds
        val fragmentIds = if (isNative) mergedFragmentIds.toSet() else mergedFragmentIds
        // The part is marked last once the merger expects no further parts.
        val isLast = !parser.hasNext
        transport.worker.doWork(
          ExpandedTextStyle(operation, payload, customScalarAdapters, fragmentIds, isLast)
        )
      } catch (e: Exception) {
        // Apollo exceptions pass through unchanged; any other error is wrapped as a parse error
        // that keeps the cause.
        if (e is ApolloException) {
          throw e
        }
        throw ApolloParseException("Failed to parse GraphQL http network response", e)
      }
      collector.emit(response)
    }
  }
}
