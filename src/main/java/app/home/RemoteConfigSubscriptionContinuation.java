/*
 * Suspend lambda run with each RemoteConfig it receives. It stores the paperless options URL from
 * the config's targeted app URLs on the HomeViewModel, then rebuilds the home list items. It has
 * no suspension point, so each call finishes its work before returning.
 */
package app.home;

import com.calnoto.consumer.data.remoteconfig.RemoteConfig;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.calnoto.consumer.presentation.home.HomeViewModel$subscribeToRemoteConfig$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class RemoteConfigSubscriptionContinuation extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object config;
    public final HomeViewModel viewModel;

    public RemoteConfigSubscriptionContinuation(HomeViewModel homeViewModel, kotlin.coroutines.Continuation<? super RemoteConfigSubscriptionContinuation> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        RemoteConfigSubscriptionContinuation subscription = new RemoteConfigSubscriptionContinuation(this.viewModel, (kotlin.coroutines.Continuation) continuation);
        // The argument becomes the config field of a fresh instance, so each run has its own
        // config.
        subscription.config = obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) ((kotlin.coroutines.Continuation) subscription);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if this run was resumed with a failure rather than a value.
        kotlin.ResultKt.throwOnFailure(obj);
        RemoteConfig remoteConfig = (RemoteConfig) this.config;
        HomeViewModel homeViewModel = this.viewModel;
        // The URL is stored first, then the list is rebuilt with three false flags and a null last
        // argument.
        homeViewModel.setTargetedUrls(remoteConfig.getTargetedAppUrls().getPaperlessOptionsURL());
        homeViewModel.updateHomeListItems(false, false, false, null);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        RemoteConfig remoteConfig = (RemoteConfig) obj;
        kotlin.coroutines.Continuation<? super kotlin.Unit> continuation = (kotlin.coroutines.Continuation) obj2;
        // Builds a new instance per call instead of reusing this one, runs it directly and returns
        // Unit.
        RemoteConfigSubscriptionContinuation subscription = new RemoteConfigSubscriptionContinuation(this.viewModel, (kotlin.coroutines.Continuation) continuation);
        subscription.config = remoteConfig;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        subscription.invokeSuspend(unit);
        return unit;
    }
}
