/*
 * Wraps the up button's click callback; equality and hashing delegate entirely to that callback.
 */
package ui.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UpButton {
    public final Function0<Unit> onClick;

    public UpButton(Function0<Unit> onClick) {
        this.onClick = onClick;
    }

    @Override
    public boolean equals(Object $obj) {
        if (this == $obj) {
            return true;
        }
        if (!($obj instanceof UpButton)) {
            return false;
        }
        UpButton upButton = (UpButton) $obj;
        if (!Intrinsics.areEqual(this.onClick, upButton.onClick)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // onClick is not null-checked at construction, so a null callback makes this throw, while
        // equals still accepts two nulls.
        return this.onClick.hashCode();
    }

    @Override
    public String toString() {
        return "UpButton(onClick=" + this.onClick + ')';
    }
}
