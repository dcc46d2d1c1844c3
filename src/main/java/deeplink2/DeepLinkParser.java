/*
 * A contract that converts a link string, a fallback link string, or an AppsFlyer deep link object
 * into the app's own DeepLink type.
 */
package deeplink2;

import com.calnoto.consumer.data.deeplink.DeepLink;

public interface DeepLinkParser {
    DeepLink parseFallbackLink(String link);
    DeepLink parseDeepLink(String link);
    DeepLink parseAppsFlyerLink(com.appsflyer.deeplink.DeepLink appsFlyerLink);
}
