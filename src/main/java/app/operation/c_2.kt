package app.operation

import i4.s_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the dispatcher and the scope the client runs its work on.
 */
class c_2(val dispatcher: CoroutineDispatcher, val scope: CoroutineScope) : s_2.a_2 {
    /**
     * Every c_2 instance reports this one shared companion as its key.
     */
    companion object Key : s_2.b_2<c_2>

    override val key: s_2.b_2<*>
        get() = Key
}
