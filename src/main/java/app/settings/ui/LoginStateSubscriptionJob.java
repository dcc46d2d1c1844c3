/*
 * Per-emission handler for the login state flow collected in SettingsViewModel: for each
 * LoginState value it posts UpdateNone.instance to the view model's commands. create builds a
 * fresh instance for each emission, and invoke chains create with invokeSuspend, which has no
 * suspension points and so finishes in one step.
 */
package app.settings.ui;

import app.login.LoginState;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.calnoto.consumer.presentation.settings.SettingsViewModel$addLoginStateSubscription$1", f = "SettingsViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoginStateSubscriptionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsViewModel this$0;

    public LoginStateSubscriptionJob(SettingsViewModel settingsViewModel, Continuation<? super LoginStateSubscriptionJob> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = settingsViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The emitted LoginState is not stored, so every emission posts the same command whatever
        // its value.
        return (Continuation<Unit>) (Continuation) new LoginStateSubscriptionJob(this.this$0, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((LoginStateSubscriptionJob) (Object) create((LoginState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Refreshes the menu whenever the login state changes
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure result, before any command is posted.
        kotlin.ResultKt.throwOnFailure(obj);
        this.this$0.commands.setValue(app.menu.UpdateNone.instance);
        return Unit.INSTANCE;
    }
}
