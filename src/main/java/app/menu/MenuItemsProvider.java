/*
 * Contract for menu view models: the rows to show, and a Header from getEventSource.
 */
package app.menu;

import ui.model.Header;

import java.util.List;

public interface MenuItemsProvider {
    List<MenuItem2> getItems();

    Header getEventSource();
}
