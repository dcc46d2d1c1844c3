package app.menu;

import checks.Intrinsics;

import core.Unit;

import functions.ActionCallback;

import strings.StringBuilderUtils;

/**
 * Wraps the settings click handler; equality and hash depend only on the handler.
 */
public final class SettingsButton {
    public final ActionCallback<Unit> onClick;

    public SettingsButton(ActionCallback<Unit> actionCallback) {
        this.onClick = actionCallback;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsButton)) {
            return false;
        }
        SettingsButton settingsButton = (SettingsButton) obj;
        if (!Intrinsics.areEqual(this.onClick, settingsButton.onClick)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Throws if onClick is null, since the constructor accepts it unchecked.
        return this.onClick.hashCode();
    }

    public final String toString() {
        return StringBuilderUtils.appendChar(android.support.v4.media.b_2.c("SettingsButton(onClick="), this.onClick, ')');
    }
}
