/*
 * Implements SettingsButtonFactory by building the button with app.menu.SettingsButtonFactory and
 * wrapping it in a Header.
 */
package settingsbutton;

import analytics.AnalyticsScreen;

import app.command.CommandLiveEvent;
import app.command.Command;

import kotlin.jvm.internal.Intrinsics;


import ui.model.Header;

public final class SettingsButtonFactoryImpl implements SettingsButtonFactory {
    public final app.menu.SettingsButtonFactory settingsButtonBuilder;

    @Override // settingsbutton.SettingsButtonFactory
    public Header createButton(int i, CommandLiveEvent<Command> commandLiveEvent, AnalyticsScreen analyticsScreen) {
        // Both the command and the screen must be non-null; the int is a primitive.
        Intrinsics.checkNotNullParameter(commandLiveEvent, "command");
        Intrinsics.checkNotNullParameter(analyticsScreen, "analyticsScreenDestination");
        // The int becomes the Header's first argument and the built button its third; the second
        // slot, which holds the up button in AboutViewModel's header, is null here.
        return new Header(i, null, this.settingsButtonBuilder.create(commandLiveEvent, analyticsScreen), null, 10);
    }

    public SettingsButtonFactoryImpl(app.menu.SettingsButtonFactory settingsButtonBuilder) {
        Intrinsics.checkNotNullParameter(settingsButtonBuilder, "settingsButtonBuilder");
        this.settingsButtonBuilder = settingsButtonBuilder;
    }
}
