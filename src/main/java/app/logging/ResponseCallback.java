/*
 * Bridges an asynchronous OkHttp call to a suspended coroutine. It resumes the coroutine with a
 * Retrofit Response, carrying Unit on success or the server's code and body otherwise, or with the
 * transport IOException.
 */
package app.logging;

import java.io.IOException;
import java.nio.charset.Charset;


import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ResponseCallback implements okhttp3.Callback {
    public final kotlinx.coroutines.CancellableContinuation<? super retrofit2.Response<kotlin.Unit>> continuation;

    public ResponseCallback(kotlinx.coroutines.CancellableContinuation<? super retrofit2.Response<kotlin.Unit>> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException exception) {
        // The suspended caller then throws this IOException where it awaited postLogs.
        this.continuation.resumeWith(kotlin.ResultKt.createFailure(exception));
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) {
        retrofit2.Response result;
        // True for codes 200 to 299. The body is not read, and close releases the connection.
        if (response.isSuccessful()) {
            response.close();
            kotlin.Unit body = kotlin.Unit.INSTANCE;
            result = retrofit2.Response.success(body);
        } else {
            int httpCode = response.code();
            // The error body is passed on unread, so whoever receives the Response is responsible
            // for closing it.
            ResponseBody responseBody = response.body();
            // A missing body is replaced with a zero-length, buffer-backed body with no media
            // type.
            if (responseBody == null) {
                Charset defaultCharset = kotlin.text.Charsets.UTF_8;
                okio.Buffer buffer = new okio.Buffer();
                buffer.writeString("", 0, 0, defaultCharset);
                long size = buffer.size();
                responseBody = ResponseBody.create(buffer, null, size);
            }
            // The error result keeps the server's code and body; status message and request are
            // built locally (codes below 400 throw IllegalArgumentException).
            result = retrofit2.Response.error(httpCode, responseBody);
        }
        // Resumes with the Response as a normal value, so a non-2xx status reaches the caller as a
        // result rather than an exception.
        this.continuation.resumeWith(result);
    }
}
