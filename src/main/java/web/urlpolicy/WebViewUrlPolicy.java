/*
 * Concrete policy that keeps BaseUrlPolicy's classification unchanged. The constructor adds
 * non-null checks on both arguments, which run after they have been passed to the superclass.
 */
package web.urlpolicy;

import kotlin.jvm.internal.Intrinsics;

import app.url.UrlHelper;

public final class WebViewUrlPolicy extends BaseUrlPolicy {

    public WebViewUrlPolicy(final DomainListContainer webViewUrlContainer, final UrlHelper uriClient) {
        super(webViewUrlContainer, uriClient);
        Intrinsics.checkNotNullParameter(webViewUrlContainer, "webViewUrlContainer");
        Intrinsics.checkNotNullParameter(uriClient, "uriClient");
    }
}
