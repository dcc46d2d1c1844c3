package com.zenrolix.androidsdk.internal;

import java.io.EOFException;

public class MedraConfig {
    private final DeviceTokenApi deviceTokenApi;

    public MedraConfig(String url) {
        this.deviceTokenApi =
                UrlClientFactory.fromUrl(url).b(DeviceTokenApi.class);
    }

    public ah.o<String> fetchDeviceToken(String gliaJwtToken, String conferenceId) {
        String token = "Bearer " + gliaJwtToken;
        return new mh.a_2<>(emitter -> fetchDeviceToken(token, conferenceId, emitter));
    }

    private void fetchDeviceToken(String token, String conferenceId, ah.p_2 emitter) {
        deviceTokenApi.getDeviceToken(token, conferenceId)
                .j(createCallback(emitter));
    }

    private on.d_2<DeviceToken> createCallback(ah.p_2<String> emitter) {
        return new on.d_2<DeviceToken>() {
            @Override
            public void onFailure(on.b_2<DeviceToken> call, Throwable t) {
                MedraException cause;
                // Body read or parse failures count as internal errors; every other failure is
                // treated as a network timeout.
                if (t instanceof EOFException || t instanceof com.google.gson.m_2) {
                    cause = new MedraException(t.getMessage(), MedraException.ErrorCause.INTERNAL_ERROR);
                    ((mh.a_2.a_3) emitter).a(cause);
                    return;
                }
                cause = new MedraException(t.getMessage(), MedraException.ErrorCause.NETWORK_TIMEOUT);
                ((mh.a_2.a_3) emitter).a(cause);
            }

            @Override
            public void onResponse(on.b_2<DeviceToken> call, on.z_2<DeviceToken> response) {
                MedraException cause;
                if (response.b()) {
                    String deviceToken = response.b.getDeviceToken();
                    ((mh.a_2.a_3) emitter).b(deviceToken);
                } else {
                    // Status 400 to 499 means the request was rejected as invalid input; any other
                    // non-success code, for example 503, maps to INTERNAL_ERROR.
                    int code = response.a.e;
                    if (code >= 400 && code < 500) {
                        cause = new MedraException(response.a.d, MedraException.ErrorCause.INVALID_INPUT);
                        ((mh.a_2.a_3) emitter).a(cause);
                    } else {
                        cause = new MedraException(response.a.d, MedraException.ErrorCause.INTERNAL_ERROR);
                        ((mh.a_2.a_3) emitter).a(cause);
                    }
                }
            }
        };
    }
}
