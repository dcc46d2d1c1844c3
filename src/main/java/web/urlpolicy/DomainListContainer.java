/*
 * Source of the initial known domains handed to a URL policy at construction.
 */
package web.urlpolicy;

import java.util.List;

public interface DomainListContainer {
    List<String> getDomains();
}
