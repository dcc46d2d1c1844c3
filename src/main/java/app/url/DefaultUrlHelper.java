/*
 * Android Uri implementation of UrlHelper that builds URLs with extra query parameters and reads
 * scheme, host and query values.
 */
package app.url;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class DefaultUrlHelper implements UrlHelper {
    @Override
    public String appendQueryParams(String str, Map<String, String> map) {
        Uri.Builder builderBuildUpon = Uri.parse(str).buildUpon();
        // Each entry is encoded and appended after any existing query in the map's iteration
        // order; keys already present are added again rather than replaced.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builderBuildUpon.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        String string = builderBuildUpon.build().toString();
        Intrinsics.checkNotNullExpressionValue(string, "parse(url)\n            .…)\n            .toString()");
        return string;
    }

    @Override
    public String getScheme(String str) {
        // Returns null for a relative URL with no scheme.
        return Uri.parse(str).getScheme();
    }

    @Override
    public String getQueryParam(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "url");
        Intrinsics.checkNotNullParameter(str2, "key");
        List<String> queryParameters = Uri.parse(str).getQueryParameters(str2);
        Intrinsics.checkNotNullExpressionValue(queryParameters, "parse(url).getQueryParameters(key)");
        // Only the first value counts: for ?a=1&a=2 and key a the result is 1, and an absent key
        // gives null.
        return CollectionsKt.firstOrNull(queryParameters);
    }

    @Override
    public String getHost(String str) {
        Intrinsics.checkNotNullParameter(str, "url");
        return Uri.parse(str).getHost();
    }
}
