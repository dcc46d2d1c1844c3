package app.logging;

import java.io.IOException;
import java.nio.charset.Charset;

import on.z_2;

import xl.b0_2;
import xl.c0_2;
import xl.g0_2;
import xl.h0_2;
import xl.i0_2;

/**
 * Bridges an asynchronous HTTP call back into the waiting continuation.
 */
public final class ResponseCallback implements xl.f_2 {
    public final pl.i_2<? super z_2<mi.r_2>> continuation;

    public ResponseCallback(pl.i_2<? super z_2<mi.r_2>> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void a(xl.e_2 call, IOException exception) {
        // A network failure resumes the continuation with a result built from the exception.
        this.continuation.resumeWith(e.b_2.l(exception));
    }

    @Override
    public void b(xl.e_2 call, g0_2 response) {
        z_2 result;
        // On success the server body is not read. The result carries the unit value and a locally
        // built 200 OK response, not the server's.
        if (response.d()) {
            mi.r_2 body = mi.r_2.a;
            g0_2.a_2 rawBuilder = new g0_2.a_2();
            rawBuilder.c = 200;
            rawBuilder.e("OK");
            rawBuilder.f(b0_2.HTTP_1_1);
            c0_2.a_2 requestBuilder = new c0_2.a_2();
            requestBuilder.j("http://localhost/");
            y4.c_2.a(requestBuilder);
            rawBuilder.g(requestBuilder.b());
            result = z_2.c(body, rawBuilder.a());
        } else {
            int httpCode = response.e;
            h0_2 responseBody = response.h;
            // A missing error body is replaced by one built from an empty buffer, so the error
            // result always has a body.
            if (responseBody == null) {
                Charset defaultCharset = nl.a_2.b;
                mm.e_2 buffer = new mm.e_2();
                buffer.F0("", 0, 0, defaultCharset);
                long size = buffer.b;
                responseBody = new i0_2(buffer, null, size);
            }
            if (httpCode < 400) {
                throw new IllegalArgumentException(e.c_2.a("code < 400: ", httpCode));
            }
            g0_2.a_2 rawBuilder = new g0_2.a_2();
            rawBuilder.g = new on.q_2.c_2(responseBody.e(), responseBody.d());
            rawBuilder.c = httpCode;
            rawBuilder.e("Response.error()");
            rawBuilder.f(b0_2.HTTP_1_1);
            c0_2.a_2 requestBuilder = new c0_2.a_2();
            requestBuilder.j("http://localhost/");
            y4.c_2.a(requestBuilder);
            rawBuilder.g(requestBuilder.b());
            // The error result keeps the server's code and body; status message and request are
            // built locally.
            result = z_2.a(responseBody, rawBuilder.a());
        }
        this.continuation.resumeWith(result);
    }
}
