package app.di;

import app.url.UrlHelper;
import fn.Scope;
import n3.Intrinsics;
import web.urlpolicy.DomainListContainer;
import web.urlpolicy.WebViewUrlPolicy;
import yi.Function2;
import zi.Lambda;
import zi.Reflection;

/**
 * Factory for WebViewUrlPolicy.
 */
public final class WebViewUrlPolicyFactory extends Lambda implements Function2<Scope, cn.a_2, WebViewUrlPolicy> {
    public final static WebViewUrlPolicyFactory INSTANCE = new WebViewUrlPolicyFactory();

    public WebViewUrlPolicyFactory() {
        super(2);
    }

    @Override
    public WebViewUrlPolicy invoke(Scope $this$single, cn.a_2 it) {
        Intrinsics.f($this$single, "$this$single");
        Intrinsics.f(it, "it");
        // The domain list is resolved as DomainListContainer, not DefaultDomainList, so that type
        // needs its own binding.
        return new WebViewUrlPolicy((DomainListContainer) $this$single.a(Reflection.a(DomainListContainer.class), null, null),
                (UrlHelper) $this$single.a(Reflection.a(UrlHelper.class), null, null));
    }
}
