/*
 * Saved frame for a suspended PoliciesRepoImpl call: it keeps the resumption value, the step label
 * and the repository, and invokeSuspend re-enters PoliciesRepoImpl.lacksNyIdCard with itself as
 * the continuation.
 */
package app.policies;

import qi.Continuation;
import si.ContinuationImpl;
import si.DebugMetadata;

// Suspension state of PoliciesRepoImpl.isIdCardListEmpty.
@DebugMetadata(c = "com.calnoto.consumer.data.policyinformation.PoliciesRepoImpl", f = "PoliciesRepoImpl.kt", l = {152}, m = "isIdCardListEmpty")
public final class IsIdCardListEmptyContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PoliciesRepoImpl repository;

    public IsIdCardListEmptyContinuation(PoliciesRepoImpl policiesRepoImpl, Continuation<? super IsIdCardListEmptyContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = policiesRepoImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this frame as a resumption under Kotlin's coroutine convention; the
        // lower bits still hold the step.
        this.label |= Integer.MIN_VALUE;
        return PoliciesRepoImpl.lacksNyIdCard(this.repository, this);
    }
}
