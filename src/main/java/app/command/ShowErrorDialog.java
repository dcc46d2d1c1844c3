/*
 * Describes an error dialog as a view command: an optional title and message, up to two buttons
 * that each hold a label and an optional callback, and whether the dialog may be dismissed. The
 * six-argument constructor takes a bit mask that swaps chosen arguments for their defaults, which
 * are null, or true for isCancelable. The no-argument constructor uses that mask to build a dialog
 * with every default. Equality and hash cover all five fields, so dialogs with the same text but
 * callbacks that do not compare equal are different commands.
 */
package app.command;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ShowErrorDialog extends ViewCommand {

    /**
     * One dialog button: a required title and an optional callback that takes no arguments.
     */
    public static final class Action {

        public final String title;

        public final Function0<Unit> onAction;

        public Action(String title, Function0<Unit> onAction) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
            this.onAction = onAction;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Action)) return false;
            Action action = (Action) other;
            if (!Intrinsics.areEqual(this.title, action.title)) return false;
            if (!Intrinsics.areEqual(this.onAction, action.onAction)) return false;
            return true;
        }

        public int hashCode() {
            // Combines as 31 × the title's hash plus the callback's hash, with a null callback
            // counting as 0.
            int hashCode = this.title.hashCode() * 31;
            Function0<Unit> function0 = this.onAction;
            return hashCode + (function0 == null ? 0 : function0.hashCode());
        }

        public String toString() {
            return "Action(title=" + this.title + ", onAction=" + this.onAction + ')';
        }
    }

    public final String title;

    public final String message;

    public final Action positiveAction;

    public final Action negativeAction;

    public final boolean isCancelable;

    /**
     * Bits: 1 title, 2 message, 4 positiveAction, 8 negativeAction, 16 isCancelable, which
     * defaults to true. For example, i = 5 clears title and positiveAction and keeps message,
     * negativeAction and isCancelable as passed, while i = 0 keeps every argument.
     */
    public ShowErrorDialog(String title, String message, Action positiveAction, Action negativeAction, boolean isCancelable, int i) {
        super();
        // each set bit in i replaces the matching argument with its default
        title = (i & 1) != 0 ? null : title;
        message = (i & 2) != 0 ? null : message;
        positiveAction = (i & 4) != 0 ? null : positiveAction;
        negativeAction = (i & 8) != 0 ? null : negativeAction;
        isCancelable = (i & 16) != 0 ? true : isCancelable;
        this.title = title;
        this.message = message;
        this.positiveAction = positiveAction;
        this.negativeAction = negativeAction;
        this.isCancelable = isCancelable;
    }

    /**
     * 31 sets all five bits, so the result has null text and actions and isCancelable true,
     * despite the false passed.
     */
    public ShowErrorDialog() {
        this(null, null, null, null, false, 31);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowErrorDialog)) return false;
        ShowErrorDialog that = (ShowErrorDialog) other;
        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        if (!Intrinsics.areEqual(this.message, that.message)) return false;
        if (!Intrinsics.areEqual(this.positiveAction, that.positiveAction)) return false;
        if (!Intrinsics.areEqual(this.negativeAction, that.negativeAction)) return false;
        if (this.isCancelable != that.isCancelable) return false;
        return true;
    }

    /**
     * Folds the fields in order with factor 31, with nulls counting as 0, and adds 1 last when the
     * dialog is cancelable; the all-default dialog therefore hashes to 1.
     */
    public int hashCode() {
        int hashCode = (this.title == null ? 0 : this.title.hashCode()) * 31;
        String str = this.message;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Action action = this.positiveAction;
        int hashCode3 = (hashCode2 + (action == null ? 0 : action.hashCode())) * 31;
        Action action2 = this.negativeAction;
        int hashCode4 = (hashCode3 + (action2 != null ? action2.hashCode() : 0)) * 31;
        boolean z = this.isCancelable;
        int i = z ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        return hashCode4 + i;
    }

    public String toString() {
        return "ShowErrorDialog(title=" + this.title + ", message=" + this.message + ", positiveAction=" + this.positiveAction + ", negativeAction=" + this.negativeAction + ", isCancelable=" + this.isCancelable + ')';
    }
}
