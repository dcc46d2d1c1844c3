/*
 * Koin definition that builds a new WebViewUrlPolicy on each invoke from a DomainListContainer and
 * a UrlHelper, both resolved unqualified from the calling scope.
 */
package app.di;

import app.url.UrlHelper;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import web.urlpolicy.DomainListContainer;
import web.urlpolicy.WebViewUrlPolicy;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class WebViewUrlPolicyFactory extends Lambda<WebViewUrlPolicy> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, WebViewUrlPolicy> {
    public final static WebViewUrlPolicyFactory INSTANCE = new WebViewUrlPolicyFactory();

    public WebViewUrlPolicyFactory() {
        super(2);
    }

    @Override
    public WebViewUrlPolicy invoke(Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The policy receives whatever the module binds to DomainListContainer and UrlHelper; both
        // lookups run before construction, so if either type is unbound Koin throws and no policy
        // is built.
        return new WebViewUrlPolicy((DomainListContainer) $this$single.get(Reflection.getOrCreateKotlinClass(DomainListContainer.class), null, null),
                (UrlHelper) $this$single.get(Reflection.getOrCreateKotlinClass(UrlHelper.class), null, null));
    }
}
