/*
 * Command carrying a new list of achievement items for the list adapter. Its equality, hashing and
 * text form all defer to the list, so two commands holding element-wise equal lists are equal.
 */
package app.achievements;

import achievements.AchievementsListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action to update the achievements list adapter with new items.
 */
public final class UpdateAchievementsListAdapter extends AchievementsAction {

    public final List<AchievementsListItem> achievementsListItems;

    public UpdateAchievementsListAdapter(List<? extends AchievementsListItem> achievementsListItems) {
        super();
        // The wildcard list is stored by reference under a widened element type with no copy, so
        // later changes to the caller's list show through this command, its equality and its hash.
        this.achievementsListItems = (List<AchievementsListItem>) achievementsListItems;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdateAchievementsListAdapter)) {
            return false;
        }
        UpdateAchievementsListAdapter other = (UpdateAchievementsListAdapter) o;
        if (!Intrinsics.areEqual(achievementsListItems, other.achievementsListItems)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Needs a non-null list, which equals does not need because it compares through
        // Intrinsics.areEqual.
        return achievementsListItems.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("UpdateAchievementsListAdapter(achievementsListItems=").append(achievementsListItems).append(')').toString();
    }
}
