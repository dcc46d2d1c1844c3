/*
 * Creates a settings button wired to a command stream and an analytics screen.
 */
package app.menu;

import analytics.AnalyticsScreen;

import app.command.CommandLiveEvent;
import app.command.Command;

public interface SettingsButtonFactory {
    SettingsButton create(CommandLiveEvent<Command> commandLiveEvent, AnalyticsScreen analyticsScreen);
}
