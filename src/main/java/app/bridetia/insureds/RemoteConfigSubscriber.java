/*
 * Coroutine block that runs for each remote config emission and copies the terms-of-use targeted
 * URLs into the view model's targetedUrls. invoke builds a fresh copy through create, which stores
 * the emitted value in config, and then runs invokeSuspend on it straight away. The block has no
 * suspension points, so it finishes within that call.
 */
package app.bridetia.insureds;

import kotlin.ResultKt;
import com.calnoto.consumer.data.remoteconfig.RemoteConfig;


import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(
      c = "com.calnoto.bridetia.presentation.insureds.RTInsuredsViewModel$subscribeToRemoteConfig$1",
      f = "RTInsuredsViewModel.kt",
      l = {},
      m = "invokeSuspend"
)
public final class RemoteConfigSubscriber extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object config;
    public final RTInsuredsViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result is a failure; invoke passes Unit, so nothing is thrown on
        // that path.
        ResultKt.throwOnFailure(result);
        // The value is cast without a check, so an emission of another type fails with
        // ClassCastException.
        RemoteConfig remoteConfig = (RemoteConfig) this.config;
        this.viewModel.targetedUrls = remoteConfig.getTargetedAppUrls().getTermsOfUseURL();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each call gets its own instance, so concurrent emissions never share the config field.
        RemoteConfigSubscriber subscriber = new RemoteConfigSubscriber(this.viewModel, (Continuation) continuation);
        subscriber.config = value;
        return (Continuation<Unit>) (Continuation) subscriber;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        return ((RemoteConfigSubscriber) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public RemoteConfigSubscriber(RTInsuredsViewModel viewModel, Continuation<? super RemoteConfigSubscriber> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }
}
