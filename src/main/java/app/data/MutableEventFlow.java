package app.data;

import app.spans.FlowExtensions;
import flow.Flow;
import flow.FlowFactory;
import flow.MutableSharedFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MutableEventFlow implements EventFlow {
    /**
     * The shared flow has no replay and no extra buffer, so late subscribers miss earlier failures
     * and emit suspends until collectors take the value.
     */
    public final MutableSharedFlow<Failed<?>> _events = FlowFactory.createMutableSharedFlow(0, 0, null, 7);

    @Override
    public Object emit(Failed<?> failed, Continuation<? super Unit> continuation) {
        Object emit = this._events.emit(failed, continuation);
        // Passes the suspension marker through so the caller resumes later; otherwise completes
        // with Unit.
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }

    @Override
    public Flow<Failed<?>> asFlow() {
        // Exposed read-only so observers cannot emit.
        return FlowExtensions.asSharedFlow(this._events);
    }
}
