/*
 * Shows the termination screen by inflating a data-bound layout wired to RTTerminationViewModel.
 * It then logs a screen-load analytics event and starts observing the view model's commands.
 */
package com.calnoto.bridetia.presentation.termination

import analytics.AnalyticsScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.fragment.BaseFragment
import base.viewModel
import app.binding.HeaderDetailsBinding
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import app.graphql.adapter2.observeInViewLifecycle
import termination.RTTerminationViewModel

/**
 * RTTerminationFragment that displays the Termination screen UI
 */
class RTTerminationFragment : BaseFragment() {

    val viewModel: RTTerminationViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is not attached to the container here, because the fragment manager adds the
        // returned root itself.
        val view: HeaderDetailsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_rt_termination, container, false)

        view.setViewModel(viewModel)

        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so coming back from the back stack logs the load event
        // again.
        viewModel.analyticsRepo.trackLoadEvent(AnalyticsScreen.RT_TERMINATION_SCREEN)

        viewModel.commands.observeInViewLifecycle(this)
    }
}
