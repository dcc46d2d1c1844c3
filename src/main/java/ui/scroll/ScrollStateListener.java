/*
 * RecyclerView scroll listener that reports the visible item range to a ScrollEventSink once
 * scrolling comes to rest. It skips the report whenever VisibleRanges finds no range.
 */
package ui.scroll;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;


public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final ScrollEventSink viewModel;

    public ScrollStateListener(ScrollEventSink viewModel) {
        super();
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the dragging and settling states report
        // nothing.
        if (newState == 0) {
            IntRange range = VisibleRanges.findVisibleRange(recyclerView);
            if (range != null) {
                viewModel.reportScroll(range);
            }
        }
    }
}
