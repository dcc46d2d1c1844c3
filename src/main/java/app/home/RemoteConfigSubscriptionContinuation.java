package app.home;

import com.calnoto.consumer.data.remoteconfig.RemoteConfig;

import continuations.DebugMetadata;
import continuations.SuspendLambda;

@DebugMetadata(c = "com.calnoto.consumer.presentation.home.HomeViewModel$subscribeToRemoteConfig$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class RemoteConfigSubscriptionContinuation extends SuspendLambda implements functions.Function2 {
    public Object config;
    public final HomeViewModel viewModel;

    public RemoteConfigSubscriptionContinuation(HomeViewModel homeViewModel, coroutines.Continuation<? super RemoteConfigSubscriptionContinuation> continuation) {
        super(2, (coroutines.Continuation) continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final coroutines.Continuation<core.Unit> create(Object obj, coroutines.Continuation<?> continuation) {
        RemoteConfigSubscriptionContinuation subscription = new RemoteConfigSubscriptionContinuation(this.viewModel, (coroutines.Continuation) continuation);
        subscription.config = obj;
        return (coroutines.Continuation<core.Unit>) ((coroutines.Continuation) subscription);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        suspension.CoroutineSingletons coroutineSuspended = suspension.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed prior result is rethrown before the config is touched.
        results.CoroutineLauncher.throwOnFailure(obj);
        RemoteConfig remoteConfig = (RemoteConfig) this.config;
        HomeViewModel homeViewModel = this.viewModel;
        // The URL is saved before the rebuild so the new items can use it.
        homeViewModel.targetedAppUrl = remoteConfig.targetedAppUrls.appUrl;
        // The mask 15 marks all four leading arguments as not passed, so their defaults apply and
        // the values given here are ignored.
        HomeViewModel.updateHomeItems(homeViewModel, false, false, false, null, 15);
        return core.Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        RemoteConfig remoteConfig = (RemoteConfig) obj;
        coroutines.Continuation<? super core.Unit> continuation = (coroutines.Continuation) obj2;
        RemoteConfigSubscriptionContinuation subscription = new RemoteConfigSubscriptionContinuation(this.viewModel, continuation);
        subscription.config = remoteConfig;
        core.Unit unit = core.Unit.INSTANCE;
        // Runs the body directly with no suspension point, completing within this call.
        subscription.invokeSuspend(unit);
        return unit;
    }
}
