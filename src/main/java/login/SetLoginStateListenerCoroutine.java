/*
 * Suspend lambda that reacts to login state changes for a LoginViewModel. Each received LoginState
 * is stored in the state field, and a LoggedIn state hides the model's error view. Both create and
 * invoke build a new instance bound to the same view model. invoke runs the body at once because
 * the body never suspends.
 */
package login;

import app.login.LoginState;
import app.spans.Visibility;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.calnoto.consumer.presentation.login.LoginViewModel$setLoginStateListener$1", f = "LoginViewModel.kt", l = {}, m = "invokeSuspend")
public final class SetLoginStateListenerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the LoginState given to this instance; it is set before invokeSuspend reads it.
    public Object state;
    public final LoginViewModel this$0;

    public SetLoginStateListenerCoroutine(LoginViewModel loginViewModel, Continuation<? super SetLoginStateListenerCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = loginViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SetLoginStateListenerCoroutine setLoginStateListenerCoroutine = new SetLoginStateListenerCoroutine(this.this$0, (Continuation) continuation);
        setLoginStateListenerCoroutine.state = obj;
        return (Continuation<Unit>) (Continuation) setLoginStateListenerCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure delivered as the resume value before the state is examined.
        ResultKt.throwOnFailure(obj);
        LoginState loginState = (LoginState) this.state;
        LoginViewModel loginViewModel = this.this$0;
        // Only LoggedIn hides the error; LoggedOut or any other state leaves errorVisibility
        // unchanged.
        if (!Intrinsics.areEqual(loginState, LoginState.LoggedOut.INSTANCE) && loginState instanceof LoginState.LoggedIn) {
            loginViewModel.errorVisibility.set(Visibility.GONE);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        LoginState loginState = (LoginState) obj;
        Continuation continuation = (Continuation) obj2;
        SetLoginStateListenerCoroutine setLoginStateListenerCoroutine = new SetLoginStateListenerCoroutine(this.this$0, continuation);
        setLoginStateListenerCoroutine.state = loginState;
        Unit unit = Unit.INSTANCE;
        // The body runs directly with Unit as the resume value, and the call returns Unit.
        setLoginStateListenerCoroutine.invokeSuspend(unit);
        return unit;
    }
}
