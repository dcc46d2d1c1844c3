package web.urlpolicy;

import n3.f_2;

import app.url.UrlHelper;

public final class WebViewUrlPolicy extends BaseUrlPolicy {

    /**
     * The null checks run after super(), so a null container fails inside the base constructor
     * first.
     */
    public WebViewUrlPolicy(final DomainListContainer webViewUrlContainer, final UrlHelper uriClient) {
        super(webViewUrlContainer, uriClient);
        f_2.f(webViewUrlContainer, "webViewUrlContainer");
        f_2.f(uriClient, "uriClient");
    }
}
