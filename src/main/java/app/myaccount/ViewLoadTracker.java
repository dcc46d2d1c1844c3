package app.myaccount;

import analytics.AnalyticsScreen;

import mi.Unit;

import pl.CoroutineScope;

import qi.Continuation;

import ri.CoroutineSingletons;

import si.DebugMetadata;
import si.SuspendLambda;

import yi.Function2;

/**
 * Records a single load event for the home menu screen and never suspends.
 */
@DebugMetadata(c = "com.calnoto.consumer.presentation.myaccountsettings.MyAccountSettingsViewModel$onViewCreated$1", f = "MyAccountSettingsViewModel.kt", l = {}, m = "invokeSuspend")
public final class ViewLoadTracker extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MyAccountSettingsViewModel this$0;

    public ViewLoadTracker(MyAccountSettingsViewModel myAccountSettingsViewModel, Continuation<? super ViewLoadTracker> continuation) {
        super(2, continuation);
        this.this$0 = myAccountSettingsViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ViewLoadTracker(this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ViewLoadTracker) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in from the previous step before any tracking is done.
        e.b_2.H(obj);
        this.this$0.analyticsRepo.trackLoadEvent(AnalyticsScreen.HOME_MENU_SCREEN);
        return Unit.INSTANCE;
    }
}
