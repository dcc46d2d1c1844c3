/*
 * Orders DisplayCardsQuery.Leaderboard entries by passing their amount fields to a shared
 * comparison helper and returning its result; any other element type fails the cast with
 * ClassCastException.
 */
package app.dashboard.actions;

import app.content.DisplayCardsQuery;
import java.util.Comparator;

public final class AmountComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return androidx.biometric.a0_2.a(((DisplayCardsQuery.Leaderboard) first).amount, ((DisplayCardsQuery.Leaderboard) second).amount);
    }
}
