/*
 * HomeCommand carrying the card list for the home screen to display. It rejects a null list, and
 * two commands are equal when their lists are equal.
 */
package app.home;

import java.util.List;

import app.cards.CardContent;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateHome extends HomeCommand {
    public final List<CardContent> homeItems;

    public UpdateHome(List<? extends CardContent> list) {
        super();
        // Throws, naming homeItems, when the list is null.
        Intrinsics.checkNotNullParameter(list, "homeItems");
        this.homeItems = (List<CardContent>) list;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateHome)) {
            return false;
        }
        UpdateHome updateHome = (UpdateHome) obj;
        if (!Intrinsics.areEqual(this.homeItems, updateHome.homeItems)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the list's own hash, so it stays consistent with equals.
        return this.homeItems.hashCode();
    }

    public String toString() {
        return new StringBuilder("UpdateHome(homeItems=").append(this.homeItems).append(')').toString();
    }
}
