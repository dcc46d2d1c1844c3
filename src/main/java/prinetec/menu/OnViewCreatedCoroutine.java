/*
 * Coroutine body that logs a load event for the settings screen through the view model's analytics
 * repository. Both create and invoke build a fresh instance bound to the same view model, so every
 * launch starts from the beginning. invokeSuspend contains no suspension point, so one call runs
 * it to completion and returns Unit.
 */
package prinetec.menu;

import analytics.AnalyticsScreen;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;


import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.calnoto.bridetia.presentation.settings.PrineTecViewModel$onViewCreated$1", f = "PrineTecViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnViewCreatedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrineTecViewModel viewModel;

    public OnViewCreatedCoroutine(PrineTecViewModel prineTecViewModel, Continuation<? super OnViewCreatedCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = prineTecViewModel;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return new OnViewCreatedCoroutine(this.viewModel, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnViewCreatedCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resumed value carries a failure, so the load event is skipped if the
        // coroutine is started with an error.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.analyticsRepo.trackLoadEvent(AnalyticsScreen.RT_SETTINGS_SCREEN);
        return Unit.INSTANCE;
    }
}
