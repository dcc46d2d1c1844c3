package app.logging;

import com.calnoto.consumer.data.logging.LogRequest;

import app.endpoints.EndpointProvider;

import on.z_2;

import xl.a0_2;
import xl.c0_2;
import xl.f0_2;

/**
 * Posts a LogRequest as JSON to the service's public-logging/client path.
 */
public final class LogUploadClient implements LogApi {
    public final a0_2 okHttpClient;
    public final cg.x_2 moshi;
    public final EndpointProvider baseUrlProvider;

    public LogUploadClient(a0_2 okHttpClient, cg.x_2 moshi, EndpointProvider baseUrlProvider) {
        this.okHttpClient = okHttpClient;
        this.moshi = moshi;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public Object postLogs(
            String sessionId,
            LogRequest request,
            qi.d_2<? super z_2<mi.r_2>> continuation
    ) {
        String json = moshi.a(LogRequest.class).d(request);
        f0_2 requestBody = f0_2.Companion.a(json, null);

        // The path is appended directly, so the service URL must end with "/": "base/" gives
        // "base/public-logging/client".
        String url = baseUrlProvider.getServiceUrl() + "public-logging/client";

        c0_2.a_2 requestBuilder = new c0_2.a_2();
        requestBuilder.a("accept-version", "v1");
        requestBuilder.a("user-agent", "LMapp/7.11.0");
        // Each upload is tied to its session through the x-session-id header.
        requestBuilder.a("x-session-id", sessionId);
        requestBuilder.a("content-type", "application/json;charset=UTF-8");
        requestBuilder.g(requestBody);
        requestBuilder.j(url);
        y4.c_2.a(requestBuilder);
        c0_2 httpRequest = requestBuilder.b();

        a0_2 client = okHttpClient;
        // The request is enqueued, not executed inline; ResponseCallback later resumes cancellable
        // with the outcome.
        pl.j_2 cancellable = new pl.j_2<>(qh.e_2.o(continuation), 1);
        cancellable.v();
        xl.e_2 call = client.c(httpRequest);
        ResponseCallback callback = new ResponseCallback(cancellable);
        ((bm.e_2) call).s(callback);
        return cancellable.u();
    }
}
