/*
 * Holds the click callback for the header settings button. Equality, hashing and toString all go
 * through the callback object, so two instances are equal only when their callbacks are equal. For
 * lambdas that do not override equals, that means the same callback instance.
 */
package app.menu;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;


public final class SettingsButton {
    public final Function0<Unit> onClick;

    public SettingsButton(Function0<Unit> actionCallback) {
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
        return this.onClick.hashCode();
    }

    public final String toString() {
        return new StringBuilder("SettingsButton(onClick=").append(this.onClick).append(')').toString();
    }
}
