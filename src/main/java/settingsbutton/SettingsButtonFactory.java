/*
 * Contract for building a Header from an int, a command event and an analytics screen.
 */
package settingsbutton;

import analytics.AnalyticsScreen;

import app.command.CommandLiveEvent;
import app.command.Command;

import ui.model.Header;

public interface SettingsButtonFactory {
    Header createButton(int i, CommandLiveEvent<Command> commandLiveEvent, AnalyticsScreen analyticsScreen);
}
