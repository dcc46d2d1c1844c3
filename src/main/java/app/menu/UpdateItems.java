/*
 * A menu command that carries a list of menu items. Two commands are equal and hash alike when
 * their lists are, so comparing old and new commands compares the item lists.
 */
package app.menu;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateItems extends MenuCommand {
    public final List<MenuItem2> items;

    public UpdateItems(List<? extends MenuItem2> items) {
        super();
        // The cast copies nothing, so the command holds the caller's own list object.
        this.items = (List<MenuItem2>) items;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateItems)) {
            return false;
        }
        UpdateItems other = (UpdateItems) obj;
        // This delegates to the list's own equals, so the same items in the same order compare
        // equal, even in different list types.
        return Intrinsics.areEqual(this.items, other.items);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("UpdateItems(items=");
        builder.append(this.items);
        builder.append(')');
        return builder.toString();
    }
}
