/*
 * Title and optional icon for a card header, compared and hashed by value.
 */
package ui.model;

import kotlin.jvm.internal.Intrinsics;

public final class CardHeader {

    public final Integer icon;
    public final String title;

    public CardHeader(String title, Integer icon) {
        this.title = title;
        this.icon = icon;
    }


    @Override
    public boolean equals(Object $obj) {
        if (this == $obj) {
            return true;
        }
        if (!($obj instanceof CardHeader)) {
            return false;
        }
        CardHeader cardHeader = (CardHeader) $obj;
        if (!Intrinsics.areEqual(this.title, cardHeader.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, cardHeader.icon)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // title is not null-checked at construction and is dereferenced here, so a null title
        // makes hashCode throw; a null icon contributes 0.
        return ((this.title.hashCode() * 31) + (this.icon == null ? 0 : this.icon.hashCode()));
    }

    @Override
    public String toString() {
        return "CardHeader(title=" + this.title + ", icon=" + this.icon + ')';
    }
}
