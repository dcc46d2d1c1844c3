/*
 * Shows the real-time driving performance screen and reports which part of its scroll content is
 * visible to the view model. onCreateView binds the layout to the view model, and onViewCreated
 * logs a load event and ties the view model's commands to the view lifecycle. It also fills one
 * Rect with the scroll view's hit bounds and passes that same instance to the scroll listener and
 * to a one-shot layout callback. The callback reports the first visible range, and the listener
 * covers later scrolls.
 */
package com.calnoto.bridetia.presentation.performance

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import ui.scroll.VisibleRanges
import analytics.AnalyticsScreen
import app.fragment.BaseFragment
import app.binding.ScrollContentBinding as FragmentRtPerformanceBinding
import android.widget.ScrollView
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import app.graphql.adapter2.observeInViewLifecycle
import realtime.RealTimeDrivingViewModel as RTPerformanceViewModel
import base.mainViewModelFirst
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ui.scroll.ScrollViewPositionListener

class RTPerformanceFragment : BaseFragment() {

    // The scroll view of fragment_rt_performance, by its id (kotlinx.android.synthetic is gone).
    private val rtPerformanceScrollView: ScrollView
        get() = requireView().findViewById(R.id.rtPerformanceScrollView)

    /**
     * Resolved from Koin on first access, which is the binding setup in onCreateView;
     * requireArguments() throws IllegalStateException if the fragment has no arguments, and a
     * missing "operatorId" key puts null in the parameter array.
     */
    val viewModel: RTPerformanceViewModel by lazy {
        // the driver's operator id, as PerformanceAction passes it
        getViewModel<RTPerformanceViewModel>(parameters = { mainViewModelFirst(arrayOf(requireArguments().getString("operatorId"))) })
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned root; setting the
     * view model here is what first creates it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, data: Bundle?): View =
        FragmentRtPerformanceBinding
            .inflate(inflater, container, false)
            .apply { setViewModel(this@RTPerformanceFragment.viewModel) }
            .root

    override fun onViewCreated(view: View, data: Bundle?) {
        super.onViewCreated(view, data)
        // onViewCreated runs again each time the view is recreated, for example on return from the
        // back stack, so the load event is tracked once per view, not once per fragment.
        viewModel.analytics.trackLoadEvent(AnalyticsScreen.RT_PERFORMANCE_DETAILS_SCREEN)
        viewModel.commands.observeInViewLifecycle(this)

        // Filled once, here; later scroll and layout callbacks use this same instance.
        val scrollViewRect = Rect()
        rtPerformanceScrollView.getHitRect(scrollViewRect)
        rtPerformanceScrollView.setOnScrollChangeListener(ScrollViewPositionListener(viewModel, scrollViewRect))

        // Reports the initially visible range once the layout is done, then unregisters itself
        rtPerformanceScrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver
        .OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A null result reports nothing, and the listener is still removed below, so the
                // initial range is tried on the first layout pass only.
                VisibleRanges.findVisibleRange(rtPerformanceScrollView, scrollViewRect)?.let {
                    viewModel.updateVisibleRange(it)
                }

                rtPerformanceScrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })
    }
}
