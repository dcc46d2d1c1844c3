/*
 * label records the step to resume at, result the value delivered on resumption, and repository
 * the receiver to re-enter; invokeSuspend stores the incoming value and calls
 * PoliciesRepoImpl.reportPolicyNumbers with this object.
 */
package app.policies;

import qi.Continuation;
import si.ContinuationImpl;
import si.DebugMetadata;

// Suspension state of PoliciesRepoImpl.fetchAndCacheCurrentPolicies.
@DebugMetadata(c = "com.calnoto.consumer.data.policyinformation.PoliciesRepoImpl", f = "PoliciesRepoImpl.kt", l = {70, 73, 77, 83}, m = "fetchAndCacheCurrentPolicies")
public final class FetchAndCacheContinuation extends ContinuationImpl {
    // Slots for values kept across suspension points; this class only holds them and never reads
    // them.
    public Object firstResult;
    public Object secondResult;
    public int label;
    public Object result;
    public final PoliciesRepoImpl repository;

    public FetchAndCacheContinuation(PoliciesRepoImpl policiesRepoImpl, Continuation<? super FetchAndCacheContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = policiesRepoImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, the Kotlin coroutine convention telling the called method it
        // is being resumed with this frame; the low bits keep the step index.
        this.label |= Integer.MIN_VALUE;
        return PoliciesRepoImpl.reportPolicyNumbers(this.repository, this);
    }
}
