/*
 * Command carrying a newly earned badge; equality, hash and text all derive from that badge.
 */
package action;

import app.command.Command;

import app.badge.BadgeState;

import kotlin.jvm.internal.Intrinsics;

public final class ShowEarnedBadge extends Command {

    public final BadgeState.NewBadgeEarned badgeItem;

    public ShowEarnedBadge(BadgeState.NewBadgeEarned badgeItem) {
        // A null badge is rejected at construction, which lets hashCode call badgeItem.hashCode
        // without a null check.
        Intrinsics.checkNotNullParameter(badgeItem, "badgeItem");

        this.badgeItem = badgeItem;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShowEarnedBadge)) {
            return false;
        } else {
            ShowEarnedBadge that = (ShowEarnedBadge)other;
            // Null-safe comparison that falls back to the badge's own equals.
            if (!Intrinsics.areEqual(badgeItem, that.badgeItem)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return this.badgeItem.hashCode();
    }

    @Override
    public String toString() {
        return "ShowEarnedBadge(badgeItem=" + badgeItem + ')';
    }

}
