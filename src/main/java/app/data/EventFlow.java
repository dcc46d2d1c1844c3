package app.data;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Stream of failures that callers publish and observe.
 */
public interface EventFlow {
    Flow<Failed<?>> asFlow();

    Object emit(Failed<?> failed, Continuation<? super Unit> continuation);
}
