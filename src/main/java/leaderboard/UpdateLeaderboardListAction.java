package leaderboard;

import app.leaderboard.ui.UiItem;

import java.util.List;

import intrinsics.Intrinsics;

/**
 * Carries a replacement list of leaderboard rows; equality and hash follow the list contents.
 */
public final class UpdateLeaderboardListAction extends BuilderAppender {
    public final List<UiItem> leaderboardListItems;

    public UpdateLeaderboardListAction(List<? extends UiItem> leaderboardListItems) {
        super(null);
        Intrinsics.checkNotNullParameter(leaderboardListItems, "leaderboardListItems");
        // The list is stored as given, not copied, so later changes to it show through here and in
        // equals and hashCode.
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
        return com.twilio.voice.a_2.a(android.support.v4.media.b_2.c("UpdateLeaderboardListAdapter(leaderboardListItems="), this.leaderboardListItems, ')');
    }
}
