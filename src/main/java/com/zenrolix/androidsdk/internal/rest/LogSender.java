/*
 * Sends log records asynchronously to the logs endpoint of a Retrofit API built on the secondary
 * URL from the endpoint configuration. Each send is fire-and-forget: the outcome is ignored unless
 * the request itself fails.
 */
package com.zenrolix.androidsdk.internal.rest;

import com.zenrolix.androidsdk.internal.GsonProvider;
import com.zenrolix.androidsdk.internal.EndpointProvider;

import java.util.function.Consumer;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LogSender {

    private final LogApi logApi;

    public LogSender(EndpointProvider config) {
        logApi = GsonProvider.apiWithSecondaryUrl(config).create(LogApi.class);
    }

    public void sendLog(JSONObject logData, Consumer<Throwable> onError) {
        // The JSON object is sent as its text with a UTF-8 JSON media type; a null logData throws
        // here, before any request starts.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), logData.toString());
        Call<Void> postLogCall = this.logApi.postLog(requestBody);

        postLogCall.enqueue(new Callback<Void>() {
            // Server responses, including HTTP error codes, are ignored; only transport failures
            // reach onError.
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // do nothing
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // onError may be null, in which case failures are dropped.
                if (onError != null) {
                    onError.accept(t);
                }
            }
        });
    }
}
