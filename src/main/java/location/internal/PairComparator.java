package location.internal;

import java.util.Comparator;
import java.util.Objects;

/**
 * Orders ActivityTransition values by activity, then by transition type, ascending.
 */
public final class PairComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        ActivityTransition activityTransition = (ActivityTransition) first;
        ActivityTransition activityTransition2 = (ActivityTransition) second;
        // Null elements throw rather than sorting first or last.
        Objects.requireNonNull(activityTransition, "null reference");
        Objects.requireNonNull(activityTransition2, "null reference");
        int activity = activityTransition.activity;
        int otherActivity = activityTransition2.activity;
        if (activity != otherActivity) {
            // Compares rather than subtracts, so extreme int values cannot overflow the result.
            return activity < otherActivity ? -1 : 1;
        }
        int type = activityTransition.transitionType;
        int otherType = activityTransition2.transitionType;
        if (type == otherType) {
            return 0;
        }
        return type < otherType ? -1 : 1;
    }
}
