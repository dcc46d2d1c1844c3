/*
 * Orders ActivityTransition values by activity type and then by transition type, both ascending,
 * so equal pairs compare as 0.
 */
package location.internal;

import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;
import java.util.Objects;

public final class PairComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        ActivityTransition activityTransition = (ActivityTransition) first;
        ActivityTransition activityTransition2 = (ActivityTransition) second;
        // A null argument throws NullPointerException with the message "null reference".
        Objects.requireNonNull(activityTransition, "null reference");
        Objects.requireNonNull(activityTransition2, "null reference");
        int activity = activityTransition.getActivityType();
        int otherActivity = activityTransition2.getActivityType();
        if (activity != otherActivity) {
            // Comparing with < instead of subtracting avoids int overflow when the values are far
            // apart. For example, activity 3 against activity 7 gives -1, and equal activities
            // with transitions 1 and 0 give 1.
            return activity < otherActivity ? -1 : 1;
        }
        int type = activityTransition.getTransitionType();
        int otherType = activityTransition2.getTransitionType();
        if (type == otherType) {
            return 0;
        }
        return type < otherType ? -1 : 1;
    }
}
