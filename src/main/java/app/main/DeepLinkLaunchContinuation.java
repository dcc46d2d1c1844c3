/*
 * Resumption state for the deep link view model's suspending handler. invokeSuspend stores the
 * result it is resumed with and sets the top bit of label. It then calls
 * DeepLinkViewModel.handleDeepLink again, passing a null second argument and this continuation.
 */
package app.main;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;
import coroutines.Continuation;

@DebugMetadata(c = "com.calnoto.consumer.presentation.activity.DeepLinkViewModel", f = "DeepLinkViewModel.kt", l = {77}, m = "launchDeepLinkFlow")
public final class DeepLinkLaunchContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public Object result;
    public final DeepLinkViewModel this$0;

    public DeepLinkLaunchContinuation(DeepLinkViewModel deepLinkViewModel, Continuation<? super DeepLinkLaunchContinuation> continuation) {
        super(continuation);
        this.this$0 = deepLinkViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DeepLinkViewModel.handleDeepLink(this.this$0, null, this);
    }
}
