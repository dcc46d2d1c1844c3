package com.zenrolix.androidsdk.internal;

import com.google.gson.Gson;

import java.util.Objects;

public class RetrofitClientFactory {
    private static final on.a0_2 defaultClient = createBaseClientBuilder()
            .b();

    private static on.a0_2.b_2 createBaseClientBuilder() {
        on.a0_2.b_2 client = new on.a0_2.b_2();
        // The builder requires a base URL; this placeholder is replaced in createClient.
        client.a("http://default.url");
        Gson gson = new Gson();
        pn.a_2 converterFactory = new pn.a_2(gson);
        client.d.add(converterFactory);
        return client;
    }

    /**
     * Each client is derived from the shared base, so it reuses its converter setup and changes
     * only the base URL.
     */
    public static on.a0_2 createClient(String baseUrl) {
        on.a0_2 base = Objects.requireNonNull(defaultClient);
        on.a0_2.b_2 builder = new on.a0_2.b_2(base);
        builder.a(baseUrl);
        return builder.b();
    }
}
