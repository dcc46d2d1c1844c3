package app.dashboard.actions;

import app.graphql.adapter.AccountData;
import java.util.Comparator;

// Orders operators by level value; operators without a level are compared as null.
public final class LevelComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Both arguments must be AccountData.Operator or the cast throws ClassCastException.
        AccountData.Level level = ((AccountData.Operator) first).level;
        // A missing level becomes null rather than a number.
        Integer firstValue = level != null ? Integer.valueOf(level.value) : null;
        AccountData.Level otherLevel = ((AccountData.Operator) second).level;
        return androidx.biometric.a0_2.a(firstValue, otherLevel != null ? Integer.valueOf(otherLevel.value) : null);
    }
}
