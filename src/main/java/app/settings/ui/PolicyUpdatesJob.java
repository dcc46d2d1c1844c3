package app.settings.ui;

import app.menu.UpdateNone;

import app.policies.UpdateStatus;

import mi.Unit;

import qi.Continuation;

import ri.CoroutineSingletons;

import si.DebugMetadata;
import si.SuspendLambda;

import yi.Function2;

@DebugMetadata(c = "com.calnoto.consumer.presentation.settings.SettingsViewModel$subscribeToPolicyUpdates$1", f = "SettingsViewModel.kt", l = {}, m = "invokeSuspend")
public final class PolicyUpdatesJob extends SuspendLambda implements Function2 {
    public Object updateState;
    public final SettingsViewModel this$0;

    public PolicyUpdatesJob(SettingsViewModel settingsViewModel, Continuation<? super PolicyUpdatesJob> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = settingsViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PolicyUpdatesJob policyUpdatesJob = new PolicyUpdatesJob(this.this$0, (Continuation) continuation);
        // The emitted status is stored on the new instance so invokeSuspend can read it.
        policyUpdatesJob.updateState = obj;
        return (Continuation<Unit>) (Continuation) policyUpdatesJob;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((PolicyUpdatesJob) create((UpdateStatus) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        e.b_2.H(obj);
        // Every status other than UPDATE_SUCCESSFUL is ignored, so failures leave the current
        // update state as it is.
        if (((UpdateStatus) this.updateState) == UpdateStatus.UPDATE_SUCCESSFUL) {
            this.this$0.stateHolder.c(UpdateNone.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
