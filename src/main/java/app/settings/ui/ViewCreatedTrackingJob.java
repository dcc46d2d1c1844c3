/*
 * Coroutine body launched by launchVisibilityTracker that logs one load event for the home menu
 * screen. create makes a copy bound to the same view model, and invoke runs create and then
 * invokeSuspend. The body never suspends, so each launch completes in a single step.
 */
package app.settings.ui;

import analytics.AnalyticsScreen;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.calnoto.consumer.presentation.settings.SettingsViewModel$onViewCreated$1", f = "SettingsViewModel.kt", l = {}, m = "invokeSuspend")
public final class ViewCreatedTrackingJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsViewModel this$0;

    public ViewCreatedTrackingJob(SettingsViewModel settingsViewModel, Continuation<? super ViewCreatedTrackingJob> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = settingsViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ViewCreatedTrackingJob(this.this$0, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((ViewCreatedTrackingJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the load event is not logged.
        kotlin.ResultKt.throwOnFailure(obj);
        // Each launch logs once, so launching again logs a second event.
        this.this$0.analyticsRepo.trackLoadEvent(AnalyticsScreen.HOME_MENU_SCREEN);
        return Unit.INSTANCE;
    }
}
