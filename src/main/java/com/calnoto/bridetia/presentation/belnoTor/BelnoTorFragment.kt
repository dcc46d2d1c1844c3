/*
 * Shows a screen whose view model comes from activityViewModel, built from the display style in
 * the navigation arguments. Creating the view binds that view model to the inflated layout. Once
 * the view exists, a tag fetch starts, a load event may be tracked, a roadblock is recorded for
 * SOFT_ROADBLOCK, the view model refreshes, and command events are observed for the view's
 * lifetime.
 */
package com.calnoto.bridetia.presentation.belnoTor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.binding.BelnoTorBinding2
import app.graphql.adapter2.observeInViewLifecycle
import app.fragment.BaseFragment
import base.activityViewModel
import belnotor.BelnoTorFragmentArgs
import belnotor.BelnoTorViewModel2
import kotlinx.coroutines.launch

class BelnoTorFragment : BaseFragment() {

    // The display style from the navigation arguments is the view model's parameter
    private val viewModel: BelnoTorViewModel2 by activityViewModel {
        arrayOf(BelnoTorFragmentArgs.fromBundle(requireArguments()).displayStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = BelnoTorBinding2.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getTags runs in viewModelScope, so destroying the view does not cancel the fetch; only
        // clearing the view model does.
        viewModel.viewModelScope.launch {
            viewModel.getTags()
        }

        // analyticsScreen may return null, and then no load event is tracked.
        viewModel.analyticsScreen()?.also {
            viewModel.analytics.trackLoadEvent(it)
        }

        if (viewModel.displayStyle == BelnoTorDisplayStyle.SOFT_ROADBLOCK) {
            viewModel.roadblockTracker.trackRoadblock()
        }
        viewModel.refresh()

        viewModel.commandEvent.observeInViewLifecycle(this)
    }
}
