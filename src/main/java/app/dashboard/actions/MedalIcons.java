/*
 * Holds the drawable resource IDs for place medals one through nine, in rank order, so a
 * zero-based rank indexes the list directly.
 */
package app.dashboard.actions;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.collections.CollectionsKt;
import java.util.List;

public final class MedalIcons {
    public static final MedalIcons INSTANCE = null;
    /**
     * For example, index 0 gives the gold medal and index 8 the ninth-place medal; the list has no
     * entry for index 9 or above.
     */
    public static final List<Integer> medalIcons = CollectionsKt.listOf(new Integer[]{R.drawable.ic_gold_medal, R.drawable.ic_silver_medal,
            R.drawable.ic_bronze_medal, R.drawable.ic_fourthplace_medal, R.drawable.ic_fifthplace_medal,
            R.drawable.ic_sixthplace_medal, R.drawable.ic_seventhplace_medal, R.drawable.ic_eighthplace_medal,
            R.drawable.ic_ninthplace_medal});
}
