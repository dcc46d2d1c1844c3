/*
 * Coroutine body that keeps the main view model's chat button visibility in step with a boolean
 * flag. invoke receives two booleans and a continuation, creates a fresh instance holding the
 * second boolean, and runs its body immediately. The body rethrows a failed result; otherwise it
 * flags the button hidden when the boolean is false.
 */
package app.main;

import app.spans.Visibility;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.calnoto.consumer.presentation.activity.MainViewModel$subscribeToChatState$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChatStateSubscriber extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean Z$0;
    public final MainViewModel this$0;

    public Object invoke(Object obj, Object obj2, Object obj3) {
        ((Boolean) obj).booleanValue();
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        ChatStateSubscriber chatStateSubscriber = new ChatStateSubscriber(this.this$0, (Continuation) obj3);
        chatStateSubscriber.Z$0 = booleanValue;
        Unit unit = Unit.INSTANCE;
        chatStateSubscriber.invokeSuspend(unit);
        return unit;
    }

    public ChatStateSubscriber(MainViewModel mainViewModel, Continuation<? super ChatStateSubscriber> continuation) {
        super(3, (Continuation) continuation);
        this.this$0 = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean z = this.Z$0;
        // For example, Z$0 = true gives a hidden flag of false, so the button shows; Z$0 = false
        // hides it.
        this.this$0.setChatButtonVisibility(Visibility.Companion.fromHidden(!z));
        return Unit.INSTANCE;
    }
}
