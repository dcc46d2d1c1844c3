package app.remoteconfig;

import async.ResumeCallback;

import com.calnoto.consumer.data.remoteconfig.RemoteConfig;

import results.VoidResult;

import stream.DataStream;

/**
 * Each method takes a continuation and may return the suspension marker instead of completing
 * right away.
 */
public interface LandingDataSource {
    Object setContinueFlowEnabled(boolean enabled, ResumeCallback<? super VoidResult> continuation);

    DataStream<RemoteConfig> getRemoteConfig();

    DataStream<LandingState> getTabFlow();
}
