/*
 * Value holder for one dialog button: a required title and an optional callback, run by
 * DialogClickListener on click or DialogCancelListener on cancel.
 */
package app.ui;



import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class AlertDialogAction {
    /**
     * May be null, in which case both listeners do nothing.
     */
    public final Function0<Unit> onAction;
    public final String title;

    public AlertDialogAction(String str, Function0<Unit> actionCallback) {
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
        // The callback is compared with its own equals, so matching titles alone are not enough.
        if (!Intrinsics.areEqual(this.onAction, alertDialogAction.onAction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Title hash times 31 plus the callback hash, with a null callback counting as 0, using
        // the same fields as equals.
        int iHashCode = this.title.hashCode() * 31;
        Function0<Unit> actionCallback = this.onAction;
        return iHashCode + (actionCallback == null ? 0 : actionCallback.hashCode());
    }

    @Override
    public String toString() {
        return new StringBuilder("AlertDialogAction(title=").append(this.title).append(", onAction=").append(this.onAction).append(')').toString();
    }
}
