package app.operation

import com.apollographql.apollo3.api.ExecutionContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the dispatcher and the scope the client runs its work on.
 */
class ConcurrencyInfo(val dispatcher: CoroutineDispatcher, val scope: CoroutineScope) : ExecutionContext.Element {
    /**
     * Every ConcurrencyInfo instance reports this one shared companion as its key.
     */
    companion object Key : ExecutionContext.Key<ConcurrencyInfo>

    override val key: ExecutionContext.Key<*>
        get() = Key
}
