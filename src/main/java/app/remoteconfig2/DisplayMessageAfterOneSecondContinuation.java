/*
 * Carries the paused state of RemoteConfigLoadingViewModel.displayMessageAfterOneSecond between
 * suspensions. When resumed, it stores the incoming result, flags its label and calls that
 * function again with itself, so the function can continue from the saved label.
 */
package app.remoteconfig2;

import qi.Continuation;

import si.ContinuationImpl;
import si.DebugMetadata;

@DebugMetadata(c="com.calnoto.consumer.presentation.remoteconfigloading.RemoteConfigLoadingViewModel", f="RemoteConfigLoadingViewModel.kt", l={70}, m="displayMessageAfterOneSecond")
public final class DisplayMessageAfterOneSecondContinuation
extends ContinuationImpl {
    public final RemoteConfigLoadingViewModel viewModel;
    public Object result;
    public int label;
    public Object state;

    public DisplayMessageAfterOneSecondContinuation(RemoteConfigLoadingViewModel remoteConfigLoadingViewModel, Continuation<? super DisplayMessageAfterOneSecondContinuation> continuation) {
        super((Continuation)continuation);
        this.viewModel = remoteConfigLoadingViewModel;
    }

    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit marks the call as a resumption and leaves the low bits of label,
        // the resume point, unchanged.
        this.label = Integer.MIN_VALUE | this.label;
        return RemoteConfigLoadingViewModel.displayMessageAfterOneSecond(this.viewModel, this);
    }
}
