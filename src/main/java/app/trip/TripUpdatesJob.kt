package app.trip

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The unconfirmed trips screen's job on its view model's scope: each trip state the telematics SDK
 * reports (a trip list or its labels loaded, a trip confirmed) rebuilds the list.
 */
class TripUpdatesJob(private val model: UnconfirmedTripsViewModel, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private val block: suspend CoroutineScope.() -> Unit = {
        model.telematicsRepo.observeTripStates().collect { model.loadTrips() }
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        block.startCoroutineUninterceptedOrReturn(scope, completion)
}
