package app.ui;

import android.support.v4.media.StringBuilderFactory;

import app.graphql.adapter.StringBuilders;

import core.Unit;

import checks.Intrinsics;

import functions.ActionCallback;

/**
 * A dialog button with its label and an optional action; a null action makes the button close the
 * dialog without doing anything else.
 */
public final class AlertDialogAction {
    public final ActionCallback<Unit> onAction;
    public final String title;

    public AlertDialogAction(String str, ActionCallback<Unit> actionCallback) {
        Intrinsics.checkNotNullParameter(str, "title");
        this.title = str;
        this.onAction = actionCallback;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlertDialogAction)) {
            return false;
        }
        AlertDialogAction alertDialogAction = (AlertDialogAction) obj;
        if (!Intrinsics.areEqual(this.title, alertDialogAction.title)) {
            return false;
        }
        // Actions are compared with their own equals, so two lambdas with the same behaviour can
        // still count as unequal.
        if (!Intrinsics.areEqual(this.onAction, alertDialogAction.onAction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses 31 times the title hash plus the action hash, with 0 for a null action.
        int iHashCode = this.title.hashCode() * 31;
        ActionCallback<Unit> actionCallback = this.onAction;
        return iHashCode + (actionCallback == null ? 0 : actionCallback.hashCode());
    }

    @Override
    public String toString() {
        return StringBuilders.appendAndBuild(StringBuilderFactory.create("AlertDialogAction(title=").append(this.title).append(", onAction="), this.onAction, ')');
    }
}
