/*
 * Continuation object for the suspending displayPaperlessModal of HomeViewModel. It stores the
 * value it is resumed with and its resume point, then re-enters that method with itself so the
 * work continues from the saved state.
 */
package app.home;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;

@DebugMetadata(c = "com.calnoto.consumer.presentation.home.HomeViewModel", f = "HomeViewModel.kt", l = {205}, m = "displayPaperlessModal")
public final class DisplayPaperlessModalContinuation extends ContinuationImpl {
    public Object paperlessResult;
    public Object result;
    public int label;
    public final HomeViewModel viewModel;

    public DisplayPaperlessModalContinuation(HomeViewModel homeViewModel, coroutines.Continuation<? super DisplayPaperlessModalContinuation> continuation) {
        super((coroutines.Continuation) continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit while keeping the low bits of label, marking this object as one being
        // resumed rather than as a new call.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.displayPaperlessModal(this.viewModel, this);
    }
}
