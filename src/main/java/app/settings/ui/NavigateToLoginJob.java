package app.settings.ui;

import app.command.NavigateWithAction;

import app.navigation.ToRegistrationAction;

import app.tracking2.MenuElement;

import mi.Unit;

import pl.CoroutineScope;

import qi.Continuation;

import ri.CoroutineSingletons;

import si.DebugMetadata;
import si.SuspendLambda;

import yi.Function2;

@DebugMetadata(c = "com.calnoto.consumer.presentation.settings.SettingsViewModel$navigateUserToLoginPage$1", f = "SettingsViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigateToLoginJob extends SuspendLambda implements Function2 {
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
        return ((NavigateToLoginJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the coroutine resumed with a failure, before any work is done.
        e.b_2.H(obj);
        SettingsViewModel.trackMenuClick(this.this$0, MenuElement.MENU_LOGIN_TO_ACCOUNT_BUTTON);
        // The false flag is passed to the registration action as is.
        this.this$0.stateHolder.c(new NavigateWithAction(new ToRegistrationAction(false)));
        return Unit.INSTANCE;
    }
}
