/*
 * Command carrying the tapped badge to the achievements screen's observer. Its equality, hashing
 * and text all use that one badge, so two commands for equal badges compare and hash alike.
 */
package app.achievements;

import app.badge.BadgeState.DrivingBadge;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action for a achievements list item badge click.
 */
public final class ShowBadgeInfo extends AchievementsAction {

    public final DrivingBadge badge;

    public ShowBadgeInfo(DrivingBadge badge) {
        super();
        this.badge = badge;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowBadgeInfo)) {
            return false;
        }
        ShowBadgeInfo other = (ShowBadgeInfo) o;
        if (!Intrinsics.areEqual(badge, other.badge)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on badge directly, so hashing needs a non-null badge, while equals
        // accepts null through Intrinsics.areEqual.
        return badge.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("ShowBadgeInfo(badge=").append(badge).append(')').toString();
    }
}
