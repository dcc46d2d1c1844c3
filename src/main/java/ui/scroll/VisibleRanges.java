package ui.scroll;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.ranges.IntRange;

/**
 * Finds the range of item positions currently on screen, for the scroll-visibility analytics
 * (the helpers the listeners call; R8 had parked them in unrelated classes).
 */
public final class VisibleRanges {
    private VisibleRanges() {}

    /**
     * First to last visible adapter position of a list laid out by a LinearLayoutManager, or null
     * when another layout manager is used or nothing is visible.
     */
    public static IntRange findVisibleRange(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
        int first = linear.findFirstVisibleItemPosition();
        int last = linear.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
            return null;
        }
        return new IntRange(first, last);
    }

    /**
     * First to last index of the children of the ScrollView's content that are at least partly on
     * screen, or null when none is. bounds, when given, is reused for the visibility test.
     */
    public static IntRange findVisibleRange(ScrollView scrollView, Rect bounds) {
        if (scrollView.getChildCount() == 0 || !(scrollView.getChildAt(0) instanceof ViewGroup)) {
            return null;
        }
        ViewGroup content = (ViewGroup) scrollView.getChildAt(0);
        Rect rect = bounds != null ? bounds : new Rect();
        int first = -1;
        int last = -1;
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.getLocalVisibleRect(rect)) {
                if (first == -1) {
                    first = i;
                }
                last = i;
            }
        }
        return first == -1 ? null : new IntRange(first, last);
    }
}
