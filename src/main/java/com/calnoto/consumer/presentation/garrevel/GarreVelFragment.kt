/*
 * Shows an error screen bound to a GarreVelViewModel picked by the garreVelType navigation
 * argument. It forwards that view model's commands while the view exists and reports analytics
 * each time the view is created.
 */
package com.calnoto.consumer.presentation.garrevel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragment.BaseFragment
import base.sharedStateViewModel
import app.binding.ErrorScreenBinding
import app.graphql.adapter2.observeInViewLifecycle
import app.garrevel.GarreVelFragmentArgs
import app.garrevel.GarreVelViewModel

class GarreVelFragment : BaseFragment() {
    // The navigation arguments are read only when the view model is first requested.
    private val viewModel by lazy {
        sharedStateViewModel<GarreVelViewModel>(
            GarreVelFragmentArgs.fromBundle(requireArguments()).garreVelType
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ErrorScreenBinding.inflate(
        inflater,
        container,
        false
    ).apply {
        // This is the first read of the lazy viewModel, so the fragment arguments must already be
        // set when onCreateView runs.
        setViewModel(this@GarreVelFragment.viewModel)
    }.root.also {
        viewModel.commands.observeInViewLifecycle(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated runs again whenever the view is recreated, so analytics are reported once
        // per view, not once per fragment.
        viewModel.reportAnalytics()
    }
}
