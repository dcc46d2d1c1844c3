/*
 * Coroutine body launched by trackViewLoad that records the home menu screen load once.
 */
package app.myaccount;

import analytics.AnalyticsScreen;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/**
 * Each launch gets a fresh instance from create, bound to the same view model.
 */
@DebugMetadata(c = "com.calnoto.consumer.presentation.myaccountsettings.MyAccountSettingsViewModel$onViewCreated$1", f = "MyAccountSettingsViewModel.kt", l = {}, m = "invokeSuspend")
public final class ViewLoadTracker extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MyAccountSettingsViewModel this$0;

    public ViewLoadTracker(MyAccountSettingsViewModel myAccountSettingsViewModel, Continuation<? super ViewLoadTracker> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = myAccountSettingsViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new ViewLoadTracker(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // invoke builds a new instance for the given continuation and runs its body immediately,
        // with Unit as the resume value.
        return ((ViewLoadTracker) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The body has no suspension points, so it finishes in one pass; throwOnFailure rethrows
        // if the coroutine was resumed with a failure result, before trackLoadEvent runs.
        kotlin.ResultKt.throwOnFailure(obj);
        this.this$0.analyticsRepo.trackLoadEvent(AnalyticsScreen.HOME_MENU_SCREEN);
        return Unit.INSTANCE;
    }
}
