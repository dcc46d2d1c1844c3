package app.bridetia.telematics;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * These are suspend-style calls: each one returns its result through the continuation.
 */
public interface ActivationRepository {
   Object checkUniqueness(String value, Continuation<? super UniquenessStatus> continuation);

   Object sendActivationCode(String value, Continuation<? super ActivationCodeAttemptResult> continuation);

   Object verifyActivationCode(String value, Continuation<? super ActivationCodeAttemptResult> continuation);

   Object register(String value, Continuation<? super Unit> continuation);

   Object isRegistered(Continuation<? super Boolean> continuation);

   /**
    * Reports activation failures as a flow, separate from the results of the individual calls.
    */
   Flow<ActivationFailureReason> observeFailures();
}
