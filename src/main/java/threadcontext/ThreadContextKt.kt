package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Sentinel returned when the context holds no ThreadContextElement; restoreThreadContext matches
 * it by identity and does nothing.
 */
@JvmField
internal val noThreadElements = ChallengeFailureRunnable("NO_THREAD_ELEMENTS")

// Used to update ThreadContextElements
@JvmField
internal val updateState: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
    state.apply {
        if (element is ThreadContextElement<*>) {
            val oldValue = element.updateThreadContext(context)
            values[index] = oldValue
            elements[index] = element as ThreadContextElement<Any?>
            index++
        }
    }
}

/**
 * Updates the context of all [ThreadContextElement] instances in this context and returns
 * the previous state.
 * The result of this function should be passed to [restoreThreadContext] after the
 * block of code execution is finished.
 */
internal fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    // A non-null oldState is a result from foldCount, reused so the context is not folded twice.
    val countOrElement = oldState ?: foldCount()
    return when {
        countOrElement == 0 -> noThreadElements
        // Two or more elements: each saves its old value into a ThreadState sized to the count.
        countOrElement is Int -> fold(ThreadState(this, countOrElement), updateState)
        else -> (countOrElement as ThreadContextElement<*>).updateThreadContext(this)
    }
}

// Yields 0 with no elements, the element itself with exactly one, otherwise the element count
@JvmField
internal val countAll: (Any?, CoroutineContext.Element) -> Any? = { countOrElement, element ->
    if (element is ThreadContextElement<*>) {
        // An element already in the accumulator stands for one, so three elements go 0 → A → 2 →
        // 3.
        val count = if (countOrElement is Int) countOrElement else 1
        if (count == 0) element else count + 1
    } else
        countOrElement
}

// Keeps the first ThreadContextElement found
@JvmField
internal val findThreadElement: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = { found, element ->
    found ?: (element as? ThreadContextElement<*>)
}

/**
 * Starts from 0 and countAll returns only an Int or an element, so the result is never null.
 */
internal fun CoroutineContext.foldCount(): Any = fold(0, countAll)!!

internal fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    when {
        oldState === noThreadElements -> {}
        // Elements are restored in reverse of their update order, so the first one updated is
        // restored last.
        oldState is ThreadState -> {
            (oldState.elements.size - 1 downTo 0).forEach { i ->
                oldState.elements[i]!!.restoreThreadContext(this, oldState.values[i])
            }
        }
        else -> {
            // Single-element case: oldState is that element's saved value, and the element is
            // found again as the first ThreadContextElement.
            val threadElement = fold(null, findThreadElement) as ThreadContextElement<Any?>
            threadElement.restoreThreadContext(this, oldState)
        }
    }
}
