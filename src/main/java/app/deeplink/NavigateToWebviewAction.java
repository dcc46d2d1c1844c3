/*
 * Posts a NavigateTargetedAppUrl command, built from the captured TargetedUrls, to the captured
 * view model's commands holder when run as a coroutine. create copies the captured values into a
 * fresh instance bound to a new continuation. invokeSuspend does the work in one step, with no
 * suspension point, and returns Unit; invoke repeats the same work inline.
 */
package app.deeplink;

import kotlin.ResultKt;
import app.command.NavigateTargetedAppUrl;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;


import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;


@DebugMetadata(c = "com.calnoto.consumer.presentation.deeplinkloading.DeepLinkLoadingViewModel$navigateToWebview$1", f = "DeepLinkLoadingViewModel.kt", l = {}, m = "invokeSuspend")
/* compiled from: DeepLinkLoadingViewModel.kt */
public final class NavigateToWebviewAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TargetedUrls targetedUrls;
    public final DeepLinkLoadingViewModel viewModel;

    // Each start of the coroutine gets its own instance tied to the given continuation; the first
    // argument is ignored.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NavigateToWebviewAction(this.viewModel, this.targetedUrls, (Continuation) continuation);
    }

    // Runs the body directly; the newly created instance is not used.
    @Override
    public Object invoke(Object obj, Object obj2) {
        DeepLinkLoadingViewModel deepLinkLoadingViewModel = this.viewModel;
        TargetedUrls targetedUrls = this.targetedUrls;
        new NavigateToWebviewAction(deepLinkLoadingViewModel, targetedUrls, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Unit is never a failed result, so this call cannot throw here.
        ResultKt.throwOnFailure(unit);
        deepLinkLoadingViewModel.commands.setValue(new NavigateTargetedAppUrl(targetedUrls));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine was resumed with a failure, so in that case no command is
        // posted.
        ResultKt.throwOnFailure(obj);
        this.viewModel.commands.setValue(new NavigateTargetedAppUrl(this.targetedUrls));
        return Unit.INSTANCE;
    }

    public NavigateToWebviewAction(DeepLinkLoadingViewModel deepLinkLoadingViewModel, TargetedUrls targetedUrls, Continuation<? super NavigateToWebviewAction> continuation) {
        // The arity 2 matches the two-argument invoke of Function2.
        super(2, (Continuation) continuation);
        this.viewModel = deepLinkLoadingViewModel;
        this.targetedUrls = targetedUrls;
    }
}
