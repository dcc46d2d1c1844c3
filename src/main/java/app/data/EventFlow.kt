package app.data

import kotlinx.coroutines.flow.Flow

/**
 * Stream of failures that callers publish and observe.
 */
interface EventFlow {
    fun asFlow(): Flow<Failed<*>>

    suspend fun emit(failed: Failed<*>)
}
