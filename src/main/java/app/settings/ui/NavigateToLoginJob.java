/*
 * Coroutine body launched by the login menu action: it records the login-to-account click, then
 * posts a navigation command for a ToRegistrationAction built with false. create makes a fresh
 * copy bound to the same view model, and invoke runs create and then invokeSuspend. The body has
 * no suspension points, so it completes in one step.
 */
package app.settings.ui;

import app.command.NavigateWithAction;

import app.navigation.ToRegistrationAction;

import app.tracking2.MenuElement;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.calnoto.consumer.presentation.settings.SettingsViewModel$navigateUserToLoginPage$1", f = "SettingsViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigateToLoginJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsViewModel this$0;

    public NavigateToLoginJob(SettingsViewModel settingsViewModel, Continuation<? super NavigateToLoginJob> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = settingsViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NavigateToLoginJob(this.this$0, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The scope argument is cast to CoroutineScope; a value of another type throws
        // ClassCastException before the body runs.
        return ((NavigateToLoginJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result, so on failure nothing is logged or posted.
        kotlin.ResultKt.throwOnFailure(obj);
        // The click is logged before the navigation command is posted.
        SettingsViewModel.trackMenuClick(this.this$0, MenuElement.MENU_LOGIN_TO_ACCOUNT_BUTTON);
        this.this$0.commands.setValue(new NavigateWithAction(new ToRegistrationAction(false)));
        return Unit.INSTANCE;
    }
}
