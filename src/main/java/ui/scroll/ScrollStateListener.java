package ui.scroll;

import androidx.recyclerview.widget.RecyclerView;

import n3.f_2;

import ranges.ServerErrorRange;

import app.spans.FlowExtensions;

/**
 * Reports the visible item range only when scrolling comes to rest.
 */
public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final ScrollEventSink viewModel;

    public ScrollStateListener(ScrollEventSink viewModel) {
        super();
        f_2.f(viewModel, "viewModel");
        this.viewModel = viewModel;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        f_2.f(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is RecyclerView idle, so no reports are sent while dragging or flinging.
        if (newState == 0) {
            ServerErrorRange range = FlowExtensions.findVisibleRange(recyclerView);
            // A null range is skipped, so the sink never receives null.
            if (range != null) {
                viewModel.reportScroll(range);
            }
        }
    }
}
