/*
 * Carries a replacement list of leaderboard rows. Two instances are equal when their lists are
 * equal element by element, and the hash is the list's own hash.
 */
package leaderboard;

import app.leaderboard.ui.UiItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateLeaderboardListAction extends BuilderAppender {
    public final List<UiItem> leaderboardListItems;

    public UpdateLeaderboardListAction(List<? extends UiItem> leaderboardListItems) {
        super(null);
        Intrinsics.checkNotNullParameter(leaderboardListItems, "leaderboardListItems");
        // The list is kept by reference, not copied, so later changes through the caller's list
        // show through here and alter equality and hash.
        this.leaderboardListItems = (List<UiItem>) leaderboardListItems;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UpdateLeaderboardListAction) && Intrinsics.areEqual(this.leaderboardListItems, ((UpdateLeaderboardListAction) obj).leaderboardListItems);
    }


    public int hashCode() {
        return this.leaderboardListItems.hashCode();
    }


    public String toString() {
        return new StringBuilder("UpdateLeaderboardListAdapter(leaderboardListItems=").append(this.leaderboardListItems).append(')').toString();
    }

    /** The rows, as RTLeaderboardFragment reads them (LeaderboardItems.items). */
    public List<UiItem> getItems() {
        // Returns the same list object that was passed to the constructor.
        return leaderboardListItems;
    }
}
