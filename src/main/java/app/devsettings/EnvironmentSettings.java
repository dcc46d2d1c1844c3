/*
 * Builds a developer menu for picking a service environment: a header, a description and a radio
 * group over the configured names. The current choice is read from the repository's session key.
 * Selections go back through EnvironmentSelectionHandler, which writes that same key.
 */
package app.devsettings;

import analytics.AnalyticsScreen;

import app.main.MainViewModel;

import app.menu.MenuBaseViewModel;

import app.menu.MenuItem2;

import app.network.TalvaTra;

import java.util.List;

import ui.model.Header;

public final class EnvironmentSettings extends MenuBaseViewModel {
    public TalvaTra environmentRepo;
    public List<String> environments;
    public MainViewModel mainViewModel;
    public Header settingsItem;

    /**
     * Sets none of the four public fields, so they must be assigned before getItems runs. getItems
     * dereferences the repository and the list.
     */
    protected EnvironmentSettings() {
        super(null, null);
    }

    @Override
    public List<MenuItem2> getItems() {
        final TalvaTra repo = this.environmentRepo;
        String sessionKey = repo.getSessionKey();
        String selectedEnvironment = sessionKey;
        // A null key means no override, so the first listed environment is shown as checked. With
        // an empty list nothing is checked.
        if (sessionKey == null) {
            selectedEnvironment = kotlin.collections.CollectionsKt.firstOrNull(this.environments);
        }

        return kotlin.collections.CollectionsKt.listOf(
            new MenuItem2[]{
                new MenuItem2.Header("Please select an eService environment for testing"),
                new MenuItem2.Description("This will override version 7.11.0's remote config testEnvironment and direct service calls to that environment."),
                new MenuItem2.RadioGroup(this.environments, selectedEnvironment, new EnvironmentSelectionHandler(this))
            }
        );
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
