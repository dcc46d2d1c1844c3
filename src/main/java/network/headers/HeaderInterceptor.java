/*
 * OkHttp interceptor that stamps the HeaderProvider's headers onto each outgoing request.
 */
package network.headers;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every request is rebuilt with the provider's current headers before it is sent.
 */
public final class HeaderInterceptor implements Interceptor {
    public final HeaderProvider headerSource;

    @Override
    public final Response intercept(final Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        final Request.Builder builder = new Request.Builder(chain.request());
        for (final Map.Entry<String, String> entry : this.headerSource.getHeaders().entrySet()) {
            // header replaces any existing value under that name, so provider values override the
            // ones the caller set.
            builder.header(entry.getKey(), entry.getValue());
        }
        // The modified copy, not the original request, goes down the chain.
        return chain.proceed(builder.build());
    }

    public HeaderInterceptor(final HeaderProvider headerSource) {
        this.headerSource = headerSource;
    }
}
