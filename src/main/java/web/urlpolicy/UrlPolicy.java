/*
 * Contract for classifying URLs against a set of known domains that can be extended at runtime.
 */
package web.urlpolicy;

import java.util.List;

public interface UrlPolicy {
    UrlAction classify(String url);

    void addDomains(List<String> domainList);
}
