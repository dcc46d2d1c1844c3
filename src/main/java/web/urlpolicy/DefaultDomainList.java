package web.urlpolicy;

import java.util.List;

import qh.e_2;

public final class DefaultDomainList implements DomainListContainer {
    /**
     * The single default known domain; subdomains of it also match.
     */
    public final List<String> domains = e_2.q("insurer.example");

    @Override
    public List<String> getDomains() {
        return domains;
    }
}
