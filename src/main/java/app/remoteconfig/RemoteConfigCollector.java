package app.remoteconfig;

import async.ResumeCallback;

import com.calnoto.consumer.data.remoteconfig.RemoteConfig;

import functions.TwoArgFunction;

import results.VoidResult;

import stream.DataStream;
import stream.LimitedStream;
import stream.StreamCollector;

import suspension.SuspendState;

public final class RemoteConfigCollector {
    /**
     * Reads only the first remote config emitted, runs action on it and then stops collecting.
     */
    public static final Object collectRemoteConfig(LandingDataSource landingDataSource, final TwoArgFunction<? super RemoteConfig, ? super ResumeCallback<? super VoidResult>, ? extends Object> action, ResumeCallback<? super VoidResult> continuation) {
        DataStream<RemoteConfig> remoteConfig = landingDataSource.getRemoteConfig();
        // The limit of 1 ends collection after one value, so later config updates never reach
        // action.
        Object collected = new LimitedStream(remoteConfig, 1).collect(new StreamCollector<RemoteConfig>() {
            @Override
            public Object emit(RemoteConfig value, ResumeCallback<? super VoidResult> innerContinuation) {
                Object result = action.invoke(value, innerContinuation);
                // Pass the suspension marker through, otherwise report completion
                return result != SuspendState.COROUTINE_SUSPENDED ? VoidResult.INSTANCE : result;
            }
        }, continuation);
        // Callers either see the suspension marker and wait for resumption, or get VoidResult when
        // collection ends synchronously.
        return collected == SuspendState.COROUTINE_SUSPENDED ? collected : VoidResult.INSTANCE;
    }
}
