/*
 * Command wrapping a single app user state, with value-style equality, hashing and text built from
 * that state alone.
 */
package action;

import app.command.Command;

import app.main.AppUserState;

import kotlin.jvm.internal.Intrinsics;

public final class RespondToAppUserState extends Command {

    public final AppUserState appUserState;

    public RespondToAppUserState(AppUserState appUserState) {
        this.appUserState = appUserState;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RespondToAppUserState)) {
            return false;
        } else {
            RespondToAppUserState that = (RespondToAppUserState)other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise defers to the state's
            // own equals.
            if (!Intrinsics.areEqual(appUserState, that.appUserState)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the state's hash, so commands holding equal states hash alike.
        return this.appUserState.hashCode();
    }

    @Override
    public String toString() {
        return "RespondToAppUserState(appUserState=" + appUserState + ')';
    }
}
