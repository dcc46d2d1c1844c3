/*
 * Performs a plain HTTP GET for a URL string and wraps the opened connection in an HttpResponse.
 * The connection is reported to instrumentation hooks before connecting and after a success or a
 * failure.
 */
package app.net;

import app.io.FetchCallback;
import http.HttpResponse;
import instrumentation.ClickBindingAdapter;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetcher implements FetchCallback {
    public static final HttpFetcher instance = new HttpFetcher();

    @Override
    public int onResult(int i, String str) {
        // Returns the code it is given unchanged, and the string is ignored.
        return i;
    }

    public HttpResponse fetch(String str) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(str).openConnection();
        connection.setRequestMethod("GET");
        // Instrumentation is attached before connect(), so the hook can see the request before it
        // is sent.
        ClickBindingAdapter.instrumentConnection(connection);
        try {
            connection.connect();
            ClickBindingAdapter.recordResponse(connection);
        } catch (IOException e) {
            // The failure is recorded against the connection before the same IOException is
            // rethrown, so callers still get the error.
            ClickBindingAdapter.recordError(connection, e);
            throw e;
        }
        return new HttpResponse(connection);
    }
}
