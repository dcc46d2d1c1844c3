/*
 * Lists third-party script, analytics and seal URLs, each paired with the network error text it is
 * expected to fail with, so a page load failure matching one can be recognised as expected.
 * WebViewViewModel.isBlockedResource matches a failing URL against these by prefix and the error
 * by exact text.
 */
package webview;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class BlockedResources {
    /**
     * Each pair is one accepted combination, so a URL listed twice accepts both its errors, while
     * a listed URL failing with any other error is not matched. Entries are prefixes: a failing
     * URL must begin with the whole entry, including any query string shown.
     */
    public static final List<Pair<String, String>> blockedResources = CollectionsKt.listOf(new Pair[]{new Pair<>("http://www.googleadservices.com/pagead/conversion_async.js",
            "net::ERR_CLEARTEXT_NOT_PERMITTED"),
            new Pair<>("https://cdn.heapanalytics.com/js/heap-HEAP_APP_ID_1.js", "net::ERR_CONNECTION_REFUSED"),
            new Pair<>("https://cdn.heapanalytics.com/js/heap-HEAP_APP_ID_2.js", "net::ERR_NAME_NOT_RESOLVED"),
            new Pair<>("https://cdnssl.clicktale.net/www03/ptc/CLICKTALE_PROJECT_ID.js",
            "net::ERR_CONNECTION_REFUSED"),
            new Pair<>("https://cdnssl.clicktale.net/www03/ptc/CLICKTALE_PROJECT_ID.js",
            "net::ERR_NAME_NOT_RESOLVED"),
            new Pair<>("https://conductor.clicktale.net/monitor", "net::ERR_CONNECTION_RESET"),
            new Pair<>("https://heapanalytics.com/h?", "net::ERR_NAME_NOT_RESOLVED"),
            new Pair<>("https://ing-district.clicktale.net/ctn_v2/wr/?CLICKTALE_RECORDING_ID&16663&10&2&0&1&264&subsid=CLICKTALE_SUBSCRIBER_ID&msgsize=20",
            "net::ERR_NAME_NOT_RESOLVED"),
            new Pair<>("https://nexus.meldelio.com/acmeinsure/claimselection-prod/Bootstrap.js",
            "net::ERR_CONNECTION_REFUSED"),
            new Pair<>("https://nexus.meldelio.com/contoso/ContosoComMMAProd/Bootstrap.js",
            "net::ERR_CONNECTION_REFUSED"),
            new Pair<>("https://nexus.meldelio.com/contoso/ContosoComMMAProd/Bootstrap.js",
            "net::ERR_NAME_NOT_RESOLVED"),
            new Pair<>("https://seal.verisign.com/getseal?host_name=customer.contoso.example&size=S&use_flash=NO&use_transparent=YES&lang=en",
            "net::ERR_CONNECTION_REFUSED"),
            new Pair<>("https://seal.verisign.com/getseal?host_name=customer.contoso.example&size=S&use_flash=NO&use_transparent=YES&lang=en",
            "net::ERR_NAME_NOT_RESOLVED")});
}
