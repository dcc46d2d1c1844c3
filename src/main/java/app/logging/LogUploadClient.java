/*
 * Posts a LogRequest as JSON to the service and suspends the caller until OkHttp answers. postLogs
 * serializes the request, builds headers and the URL, then enqueues the call asynchronously.
 * ResponseCallback resumes the coroutine with a success or error Response, or with the IOException
 * on a transport failure.
 */
package app.logging;

import com.calnoto.consumer.data.logging.LogRequest;

import app.endpoints.EndpointProvider;

import retrofit2.Response;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class LogUploadClient implements LogApi {
    public final OkHttpClient okHttpClient;
    public final com.squareup.moshi.Moshi moshi;
    public final EndpointProvider baseUrlProvider;

    public LogUploadClient(OkHttpClient okHttpClient, com.squareup.moshi.Moshi moshi, EndpointProvider baseUrlProvider) {
        this.okHttpClient = okHttpClient;
        this.moshi = moshi;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public Object postLogs(
            String sessionId,
            LogRequest request,
            kotlin.coroutines.Continuation<? super retrofit2.Response<kotlin.Unit>> continuation
    ) {
        String json = moshi.adapter(LogRequest.class).toJson(request);
        // The media type is null, so the content type is carried only by the explicit header added
        // below.
        RequestBody requestBody = RequestBody.create(json, (okhttp3.MediaType) null);

        // The path is appended as-is, so getServiceUrl must end with a slash for a well-formed
        // URL.
        String url = baseUrlProvider.getServiceUrl() + "public-logging/client";

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("accept-version", "v1");
        requestBuilder.addHeader("user-agent", "LMapp/7.11.0");
        requestBuilder.addHeader("x-session-id", sessionId);
        requestBuilder.addHeader("content-type", "application/json;charset=UTF-8");
        requestBuilder.post(requestBody);
        requestBuilder.url(url);
        Request httpRequest = requestBuilder.build();

        OkHttpClient client = okHttpClient;
        // Mode 1 makes this continuation cancellable. intercepted makes resumption go through the
        // caller's dispatcher.
        kotlinx.coroutines.CancellableContinuationImpl cancellable = new kotlinx.coroutines.CancellableContinuationImpl<>(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
        // This must run before getResult so the continuation is attached to the caller's Job.
        cancellable.initCancellability();
        okhttp3.Call call = client.newCall(httpRequest);
        ResponseCallback callback = new ResponseCallback(cancellable);
        call.enqueue(callback);
        // Returns COROUTINE_SUSPENDED unless the callback has already resumed. In that case the
        // value comes back at once, or the exception is thrown.
        return cancellable.getResult();
    }
}
