/*
 * Builds Retrofit clients that share one Gson converter setup and differ only in base URL.
 * createClient copies the static default client's builder and sets the given URL in place of the
 * default one.
 */
package com.zenrolix.androidsdk.internal;

import com.google.gson.Gson;

import java.util.Objects;

public class RetrofitClientFactory {
    private static final retrofit2.Retrofit defaultClient = createBaseClientBuilder()
            .build();

    private static retrofit2.Retrofit.Builder createBaseClientBuilder() {
        retrofit2.Retrofit.Builder client = new retrofit2.Retrofit.Builder();
        client.baseUrl("http://default.url");
        Gson gson = new Gson();
        retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(gson);
        client.addConverterFactory(converterFactory);
        return client;
    }

    public static retrofit2.Retrofit createClient(String baseUrl) {
        retrofit2.Retrofit base = Objects.requireNonNull(defaultClient);
        retrofit2.Retrofit.Builder builder = base.newBuilder();
        // Retrofit throws IllegalArgumentException for a URL it cannot parse or a base URL whose
        // path does not end in "/".
        builder.baseUrl(baseUrl);
        return builder.build();
    }
}
