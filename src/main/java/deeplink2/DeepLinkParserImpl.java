/*
 * Maps link keys to DeepLink singletons. Direct deep links and AppsFlyer deep-link values both go
 * through mapDeepLink. parseFallbackLink returns null for every input. Any key that mapDeepLink
 * does not list also yields null.
 */
package deeplink2;

import com.calnoto.consumer.data.deeplink.DeepLink;

public final class DeepLinkParserImpl implements DeepLinkParser {
    @Override
    public DeepLink parseFallbackLink(String link) {
        return null;
    }

    @Override
    public DeepLink parseDeepLink(String link) {
        return mapDeepLink(link);
    }

    @Override
    public DeepLink parseAppsFlyerLink(com.appsflyer.deeplink.DeepLink appsFlyerLink) {
        // A null AppsFlyer link throws here, before any lookup.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appsFlyerLink, "appsFlyerDeepLink");
        String deepLinkValue = appsFlyerLink.getDeepLinkValue();
        // A missing deep-link value returns null before it reaches the switch, because switching
        // on a null String throws NullPointerException.
        return deepLinkValue == null ? null : mapDeepLink(deepLinkValue);
    }

    public final DeepLink mapDeepLink(String parsedLink) {
        // The match is exact and case-sensitive: "policy_tab" gives PolicyList, while "Policy_Tab"
        // or an unlisted key falls to default and returns null.
        switch (parsedLink) {
            case "id_card_detail":
                return DeepLink.IdCardDetail.INSTANCE;
            case "policy_tab":
                return DeepLink.PolicyList.INSTANCE;
            case "file_a_claim":
                return DeepLink.FileClaim.INSTANCE;
            case "manage_my_claim":
                return DeepLink.ManageClaim.INSTANCE;
            case "billing_overview":
                return DeepLink.BillingOverview.INSTANCE;
            default:
                return null;
        }
    }
}
