/*
 * Per-emission handler for the policy update status flow: create stores each emitted UpdateStatus
 * in updateState, and invokeSuspend posts UpdateNone.instance only when that status equals
 * UPDATE_SUCCESSFUL. Other statuses are ignored.
 */
package app.settings.ui;

import app.menu.UpdateNone;

import app.policies.UpdateStatus;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.calnoto.consumer.presentation.settings.SettingsViewModel$subscribeToPolicyUpdates$1", f = "SettingsViewModel.kt", l = {}, m = "invokeSuspend")
public final class PolicyUpdatesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // The status for this run, set by create and read in invokeSuspend; each emission gets its own
    // instance, so values never mix between runs.
    public Object updateState;
    public final SettingsViewModel this$0;

    public PolicyUpdatesJob(SettingsViewModel settingsViewModel, Continuation<? super PolicyUpdatesJob> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = settingsViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PolicyUpdatesJob policyUpdatesJob = new PolicyUpdatesJob(this.this$0, (Continuation) continuation);
        // Unlike the login handler, this one keeps the emitted value, because the decision depends
        // on it.
        policyUpdatesJob.updateState = obj;
        return (Continuation<Unit>) (Continuation) policyUpdatesJob;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((PolicyUpdatesJob) (Object) create((UpdateStatus) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Reference comparison is enough for enum constants; any status other than
        // UPDATE_SUCCESSFUL leaves commands untouched.
        if (((UpdateStatus) this.updateState) == UpdateStatus.UPDATE_SUCCESSFUL) {
            this.this$0.commands.setValue(UpdateNone.instance);
        }
        return Unit.INSTANCE;
    }
}
