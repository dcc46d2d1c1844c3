/*
 * Supplies the fixed single-entry list that BaseUrlPolicy copies as its starting set of known
 * domains.
 */
package web.urlpolicy;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DefaultDomainList implements DomainListContainer {
    public final List<String> domains = CollectionsKt.listOf("insurer.example");

    @Override
    public List<String> getDomains() {
        return domains;
    }
}
