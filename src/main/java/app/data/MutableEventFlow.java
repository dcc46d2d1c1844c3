/*
 * Broadcasts Failed results to collectors through a shared flow with no replay and no extra
 * buffer. emit suspends until every current subscriber has taken the value, and with no
 * subscribers the value is dropped.
 */
package app.data;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MutableEventFlow implements EventFlow {
    public final MutableSharedFlow<Failed<?>> _events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    @Override
    public Object emit(Failed<?> failed, Continuation<? super Unit> continuation) {
        Object emit = this._events.emit(failed, continuation);
        // A suspend function returning Unit must hand back either the suspension marker or Unit,
        // so a completed emit becomes Unit.INSTANCE.
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }

    @Override
    public Flow<Failed<?>> asFlow() {
        // Collectors get a read-only view, so only emit on this class can push events.
        return FlowKt.asSharedFlow(this._events);
    }
}
