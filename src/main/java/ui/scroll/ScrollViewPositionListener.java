/*
 * Scroll-change listener that reports on every scroll event rather than waiting for idle. For a
 * ScrollView it computes the visible range within the stored bounds and forwards it to the
 * ScrollEventSink. Views of any other type are ignored, and a null range is never reported.
 */
package ui.scroll;

import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;


import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

public final class ScrollViewPositionListener implements View.OnScrollChangeListener {
    public final ScrollEventSink viewModel;
    /**
     * Held exactly as given, possibly null, and passed to VisibleRanges on each scroll.
     */
    public final Rect bounds;

    public ScrollViewPositionListener(ScrollEventSink viewModel, Rect bounds) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        this.bounds = bounds;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ScrollView scrollView;

        if (view instanceof ScrollView) {
            scrollView = (ScrollView)view;
        } else {
            scrollView = null;
        }

        if (scrollView != null) {
            IntRange range = VisibleRanges.findVisibleRange(scrollView, bounds);
            if (range != null) {
                viewModel.reportScroll(range);
            }
        }
    }
}
