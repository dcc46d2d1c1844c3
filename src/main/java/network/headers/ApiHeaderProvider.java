/*
 * Supplies the headers for API calls and builds an OkHttp client that applies them and logs each
 * exchange. getHeaders builds a new map on every call from the current bearer token and session
 * token, and HeaderInterceptor calls it for each request, so token changes reach the next request.
 */
package network.headers;

import com.calnoto.consumer.data.logging.LOG;

import java.util.Map;

import app.auth2.TokenProvider;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import sessiondata.SessionDataProvider;

public final class ApiHeaderProvider implements OkHttpProvider {
    public final TokenProvider basicAuthManager;
    public final SessionDataProvider rtTokenProvider;

    public ApiHeaderProvider(SessionDataProvider rtTokenProvider, TokenProvider basicAuthManager) {
        Intrinsics.checkNotNullParameter(rtTokenProvider, "rtTokenProvider");
        Intrinsics.checkNotNullParameter(basicAuthManager, "basicAuthManager");
        this.rtTokenProvider = rtTokenProvider;
        this.basicAuthManager = basicAuthManager;
    }

    public OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so the logger sees the request
        // after the headers are set, including Authorization, which KoinLogger redacts.
        builder.addInterceptor(createHeaderInterceptor());
        builder.addInterceptor(createLoggingInterceptor());
        return builder.build();
    }

    public Map<String, String> getHeaders() {
        Map headers = MapsKt.mutableMapOf(new Pair("Content-Type", "application/json"));
        String token = this.basicAuthManager.getToken();
        // Example: token abc gives Authorization: Bearer abc. With no token the header is left out
        // and only a warning is logged, while Content-Type is always present.
        if (token != null) {
            headers.put("Authorization", "Bearer ".concat(token));
        } else {
            LOG.INSTANCE.getApi().w("No Auth token present in the BasicAuthManager");
        }
        String sessionToken = this.rtTokenProvider.getSessionToken();
        // Session-Token is added only when present, and nothing is logged when it is absent.
        if (sessionToken != null) {
            headers.put("Session-Token", sessionToken);
        }
        return headers;
    }

    public Interceptor createHeaderInterceptor() {
        return new HeaderInterceptor(this);
    }

    public HttpLoggingInterceptor.Logger createLogger() {
        return new KoinLogger();
    }

    public Interceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(createLogger());
        // BODY level logs the headers and bodies of both requests and responses.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        Intrinsics.checkNotNullParameter(level, "<set-?>");
        interceptor.setLevel(level);
        return interceptor;
    }

    public String getSessionToken() {
        return this.rtTokenProvider.getSessionToken();
    }

    public kotlinx.coroutines.flow.StateFlow<String> getSessionTokenFlow() {
        return this.rtTokenProvider.getSessionTokenFlow();
    }
}
