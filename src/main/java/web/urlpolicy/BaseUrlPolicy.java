/*
 * Decides how a URL requested in a web view should be handled, returning one UrlAction per URL.
 * classify checks the scheme first, then a block pattern, then requires the host to match a known
 * domain. Only after that does it test path and query patterns in a fixed order, where the first
 * match wins. The domain list starts as a copy of the container's list and grows through
 * addDomains, which affects later classify calls.
 */
package web.urlpolicy;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import app.url.UrlHelper;

public abstract class BaseUrlPolicy implements UrlPolicy {
    public final UrlHelper uriClient;
    public List<String> domains;
    
    public BaseUrlPolicy(DomainListContainer domainListContainer, UrlHelper uriClient) {
        this.uriClient = uriClient;
        // Copied into a new mutable list so addDomains can append without altering the container's
        // list.
        this.domains = CollectionsKt.toMutableList(domainListContainer.getDomains());
    }

    @Override
    public UrlAction classify(String url) {
        // Any scheme other than https is decided by the scheme alone
        String scheme = uriClient.getScheme(url);
        // A null scheme skips this switch and is handled like https.
        if (scheme != null) {
            switch (scheme) {
                case "http":
                    return UrlAction.GO_TO_EXTERNAL_URL_IN_BROWSER;

                case "https":
                    break;

                case "x-embed-pdf":
                    return UrlAction.OPEN_ENCODED_PDF;

                default:
                    return UrlAction.ALLOW_INTENT;
            }
        }

        BaseUrlPolicy policy = (WebViewUrlPolicy) this;
        // This check comes before the domain check, so a matching URL is blocked even on a known
        // host.
        if (StringsKt.contains(url, UrlPattern.DEM_DEX_URL, true)) {
            return UrlAction.BLOCK_URL;
        }

        boolean isKnownDomain = false;
        for (String domain : policy.domains) {
            if (isHostInDomain(url, domain)) {
                isKnownDomain = true;
                break;
            }
        }
        if (!isKnownDomain) {
            return UrlAction.GO_TO_EXTERNAL_URL_IN_BROWSER;
        }

        // HOME_PAGE is tested before the browser and logout patterns, so a known-domain URL
        // containing both goes home.
        if (StringsKt.contains(url, UrlPattern.HOME_PAGE, true)) {
            return UrlAction.GO_TO_APP_HOME;
        }
        // The third argument of contains is ignoreCase, so the first two patterns match
        // case-sensitively and GET_A_QUOTE ignores case.
        if (StringsKt.contains(url, UrlPattern.BROWSER_QUERY_PARAM, false) || StringsKt.contains(url, UrlPattern.LIBERTY_SMS, false)
                || StringsKt.contains(url, UrlPattern.GET_A_QUOTE, true)) {
            return UrlAction.GO_TO_EXTERNAL_URL_IN_BROWSER;
        }
        // LOGIN ignores case while LOGGED_OUT must match exactly.
        if (StringsKt.contains(url, UrlPattern.LOGIN, true) || StringsKt.contains(url, UrlPattern.LOGGED_OUT, false)) {
            return UrlAction.LOG_OUT;
        }
        if (StringsKt.contains(url, UrlPattern.SHOULD_I_FILE, true)) {
            return UrlAction.GO_TO_EXTERNAL_URL_IN_BROWSER;
        }

        // Claim documents, images and PDFs are opened as files
        boolean isFile = StringsKt.contains(url, "document/download/claim", false) || StringsKt.contains(url, ".jpg", false)
                || StringsKt.contains(url, ".png", false) || StringsKt.contains(url, ".jpeg", false) || StringsKt.contains(url, ".gif", false)
                || StringsKt.contains(url, ".bmp", false) || StringsKt.contains(url, ".pdf", false) || StringsKt.contains(url, "docID=", false);
        // These substrings are matched anywhere in the URL and case-sensitively, so a URL ending
        // in .PDF in capitals is not a file and stays in the app.
        return isFile ? UrlAction.OPEN_FILE : UrlAction.ALLOW_URL_IN_APP;
    }

    /**
     * Returns false instead of throwing for null input, an empty domain, an unparsable URL or a
     * hostless URL. If no domain matches, classify then sends the URL to the external browser.
     */
    private static boolean isHostInDomain(String url, String domain) {
        if (url == null || domain == null || domain.isEmpty()) {
            return false;
        }
        String host;
        try {
            host = new URI(url).getHost();
        } catch (URISyntaxException e) {
            return false;
        }
        if (host == null) {
            return false;
        }
        // Locale.ROOT keeps the lowercasing independent of the device locale, for example avoiding
        // Turkish dotless-i mappings.
        String normalizedHost = host.toLowerCase(Locale.ROOT);
        String normalizedDomain = domain.toLowerCase(Locale.ROOT);
        return normalizedHost.equals(normalizedDomain) || normalizedHost.endsWith("." + normalizedDomain);
    }

    @Override
    public void addDomains(List<String> domainList) {
        Intrinsics.checkNotNullParameter(domainList, "domainList");
        // Duplicates are kept and only add iterations to the domain loop in classify.
        domains.addAll(domainList);
    }
}
