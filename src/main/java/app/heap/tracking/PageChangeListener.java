/*
 * Feeds ViewPager scroll-state and selection callbacks into a per-pager ViewState, marking drags,
 * settles and settles that end in a page selection. Each overridden callback wraps its apply
 * method so that failures go to ErrorReporter instead of propagating into the pager.
 */
package app.heap.tracking;

import androidx.viewpager.widget.ViewPager;

import java.util.Objects;

import core.ErrorReporter;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final ViewPager pager;

    public final PageChangeTracker listener;

    public PageChangeListener(ViewPager pager, PageChangeTracker listener) {
        this.pager = pager;
        this.listener = listener;

        ViewState newViewState = new ViewState();
        // State is registered once per pager, so a second listener on the same pager reuses the
        // existing ViewState.
        if (!ViewState.statesByOwner.containsKey(pager)) {
            ViewState.statesByOwner.put(pager, newViewState);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    public final void applyScrollState(int state) {
        // The listener must be a TrackingState or the cast throws; a null listener makes
        // requireNonNull throw.
        Objects.requireNonNull((TrackingState) listener);
        if (ErrorReporter.disabled) {
            return;
        }
        ViewState viewState = ViewState.forView(pager);
        Objects.requireNonNull(viewState);
        // Idle and any other state leave both flags as they were; neither flag is cleared in this
        // method.
        switch (ScrollState.valueOf(state)) {
            case DRAGGING:
                viewState.dragging = true;
                break;
            case SETTLING:
                viewState.settling = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        try {
            applyScrollState(state);
        } catch (ThreadDeath death) {
            throw death;
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
        }
    }

    public final void applyPageSelected(int position) {
        Objects.requireNonNull((TrackingState) listener);
        if (ErrorReporter.disabled) {
            return;
        }
        ViewState viewState = ViewState.forView(pager);
        // a settle that ends on a page counts as a page selection
        if (viewState.settling) {
            viewState.settling = false;
            viewState.pageSelected = true;
        }
    }

    @Override
    public void onPageSelected(int position) {
        try {
            applyPageSelected(position);
        } catch (ThreadDeath death) {
            throw death;
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
        }
    }


}
