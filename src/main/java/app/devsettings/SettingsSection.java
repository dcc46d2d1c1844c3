/*
 * A menu view model whose contents are supplied from outside. getItems returns the items field
 * exactly as set, and getEventSource returns the stored header.
 */
package app.devsettings;

import analytics.AnalyticsScreen;

import app.menu.MenuBaseViewModel;

import app.menu.MenuItem2;

import java.util.List;

import ui.model.Header;

public final class SettingsSection extends MenuBaseViewModel {
    public List<? extends MenuItem2> items;
    public Header settingsItem;

    protected SettingsSection() {
        super(null, null);
    }

    @Override
    public List<MenuItem2> getItems() {
        // The unchecked cast changes only the static type. If the field was never set, getItems
        // returns null.
        return (List<MenuItem2>) this.items;
    }

    @Override
    public Header getEventSource() {
        return this.settingsItem;
    }

    @Override
    public AnalyticsScreen getScreenStatus() {
        return null;
    }
}
