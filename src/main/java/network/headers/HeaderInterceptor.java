package network.headers;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import requests.RequestBuilderHook;

/**
 * Every request is rebuilt with the provider's current headers, then passed to the hook before it
 * is sent.
 */
public final class HeaderInterceptor implements Interceptor {
    public final HeaderProvider headerSource;

    @Override
    public final Response intercept(final Interceptor.Chain chain) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        final Request.Builder builder = new Request.Builder(chain.request());
        for (final Map.Entry<String, String> entry : this.headerSource.getHeaders().entrySet()) {
            builder.a(entry.getKey(), entry.getValue());
        }
        // The hook runs after the provider's entries are applied, so it sees the builder with
        // them.
        RequestBuilderHook.apply(builder);
        return chain.proceed(builder.b());
    }

    public HeaderInterceptor(final HeaderProvider headerSource) {
        this.headerSource = headerSource;
    }
}
