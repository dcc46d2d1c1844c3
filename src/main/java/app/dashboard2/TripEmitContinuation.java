/*
 * Continuation for the suspending handleTripState step of
 * TripUpdatesSubscription.TripStateCollector. It keeps the resume result and a label, and on
 * resume hands itself back to the collector so the step carries on from where it stopped.
 */
package app.dashboard2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.calnoto.bridetia.presentation.dashboard.RTDashboardViewModel$subscribeToTripUpdates$1$1", f = "RTDashboardViewModel.kt", l = {252}, m = "emit")
public final class TripEmitContinuation extends ContinuationImpl {
    // spilledValue keeps a value across the suspension; label records the resume point.
    public Object spilledValue;
    public Object result;
    public int label;
    public final TripUpdatesSubscription.TripStateCollector<Object> collector;

    public TripEmitContinuation(TripUpdatesSubscription.TripStateCollector<Object> tripStateCollector, Continuation<? super TripEmitContinuation> continuation) {
        super((Continuation) continuation);
        this.collector = tripStateCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets the sign bit of label and keeps its low bits, then
        // handleTripState gets this object back.
        this.label |= Integer.MIN_VALUE;
        return this.collector.handleTripState(this);
    }
}
