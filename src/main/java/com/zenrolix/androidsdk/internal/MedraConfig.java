/*
 * Fetches a device token for a conference through Retrofit and exposes it as an RxJava Single.
 * fetchDeviceToken builds a Bearer header, and each subscription enqueues one HTTP call whose
 * callback completes the emitter. Failures become MedraException causes: unparseable bodies and
 * non-4xx error statuses give INTERNAL_ERROR, 4xx gives INVALID_INPUT, and any other transport
 * failure gives NETWORK_TIMEOUT.
 */
package com.zenrolix.androidsdk.internal;

import java.io.EOFException;

public class MedraConfig {
    private final DeviceTokenApi deviceTokenApi;

    public MedraConfig(String url) {
        this.deviceTokenApi =
                RetrofitClientFactory.createClient(url).create(DeviceTokenApi.class);
    }

    /**
     * Nothing is sent until something subscribes, and each subscriber triggers its own request.
     */
    public io.reactivex.rxjava3.core.Single<String> fetchDeviceToken(String gliaJwtToken, String conferenceId) {
        String token = "Bearer " + gliaJwtToken;
        return new io.reactivex.rxjava3.internal.operators.single.SingleCreate<>(emitter -> fetchDeviceToken(token, conferenceId, emitter));
    }

    private void fetchDeviceToken(String token, String conferenceId, io.reactivex.rxjava3.core.SingleEmitter emitter) {
        deviceTokenApi.getDeviceToken(token, conferenceId)
                .enqueue(createCallback(emitter));
    }

    private retrofit2.Callback<DeviceToken> createCallback(io.reactivex.rxjava3.core.SingleEmitter<String> emitter) {
        return new retrofit2.Callback<DeviceToken>() {
            @Override
            public void onFailure(retrofit2.Call<DeviceToken> call, Throwable t) {
                MedraException cause;
                // An EOF or a JSON syntax error is treated as a parsing problem, so it is reported
                // as internal rather than as a network failure.
                if (t instanceof EOFException || t instanceof com.google.gson.JsonSyntaxException) {
                    cause = new MedraException(t.getMessage(), MedraException.ErrorCause.INTERNAL_ERROR);
                    emitter.onError(cause);
                    return;
                }
                // Every other throwable, including plain IO failures, maps to NETWORK_TIMEOUT.
                cause = new MedraException(t.getMessage(), MedraException.ErrorCause.NETWORK_TIMEOUT);
                emitter.onError(cause);
            }

            @Override
            public void onResponse(retrofit2.Call<DeviceToken> call, retrofit2.Response<DeviceToken> response) {
                MedraException cause;
                if (response.isSuccessful()) {
                    String deviceToken = response.body().getDeviceToken();
                    emitter.onSuccess(deviceToken);
                } else {
                    int code = response.code();
                    // Example: 404 gives INVALID_INPUT, while 500 or a non-success 3xx such as 304
                    // gives INTERNAL_ERROR.
                    if (code >= 400 && code < 500) {
                        cause = new MedraException(response.message(), MedraException.ErrorCause.INVALID_INPUT);
                        emitter.onError(cause);
                    } else {
                        cause = new MedraException(response.message(), MedraException.ErrorCause.INTERNAL_ERROR);
                        emitter.onError(cause);
                    }
                }
            }
        };
    }
}
