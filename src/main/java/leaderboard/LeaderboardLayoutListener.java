/*
 * Reports the leaderboard's visible rows to the fragment's view model on the first global layout
 * after registration, then unregisters itself.
 */
package leaderboard;

import ui.scroll.VisibleRanges;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.bridetia.presentation.leaderboard.RTLeaderboardFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;


public final class LeaderboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final RTLeaderboardFragment fragment;

    public LeaderboardLayoutListener(RTLeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        RecyclerView feedRecycler = (RecyclerView) fragment.requireView().findViewById(R.id.leaderboardRecyclerView);
        Intrinsics.checkNotNullExpressionValue(feedRecycler, "leaderboardRecyclerView");
        IntRange range = VisibleRanges.findVisibleRange(feedRecycler);
        // With no range, nothing is reported. Either way the listener is removed from the
        // recycler's observer, so later layouts do not report again.
        if (range != null) fragment.getViewModel().reportScroll(range);
        ((RecyclerView) fragment.requireView().findViewById(R.id.leaderboardRecyclerView)).getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

}
