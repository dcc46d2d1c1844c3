package app.operation

import com.apollographql.apollo3.api.ExecutionContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the dispatcher and the scope the client runs its work on.
 */
class c_2(val dispatcher: CoroutineDispatcher, val scope: CoroutineScope) : ExecutionContext.Element {
    /**
     * Every c_2 instance reports this one shared companion as its key.
     */
    companion object Key : ExecutionContext.Key<c_2>

    override val key: ExecutionContext.Key<*>
        get() = Key
}
