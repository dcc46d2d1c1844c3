/*
 * Compares leaderboard operators by trending score: each operator's score value, or null when it
 * has none, is passed to a0_2.a, whose result is returned.
 */
package app.leaderboard.ui;

import androidx.biometric.a0_2;

import app.graphql.adapter.LeaderboardQuery;

import java.util.Comparator;

public final class PriorityComparator<T> implements Comparator {
    @Override
    public final int compare(final Object o1, final Object o2) {
        // Both arguments must be Operator2, or the cast throws ClassCastException.
        final LeaderboardQuery.Operator2 first = (LeaderboardQuery.Operator2) o1;
        final LeaderboardQuery.Operator2 second = (LeaderboardQuery.Operator2) o2;
        return a0_2.a(first.trendingScore != null? Integer.valueOf(first.trendingScore.value) : null, second.trendingScore != null? Integer.valueOf(second.trendingScore.value) : null);
    }
}
