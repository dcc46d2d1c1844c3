/*
 * Hosts a loading screen bound to RemoteConfigLoadingViewModel, built from the isInitialLoad flag
 * read through RegistrationFragmentArgs. After the view exists, the view model marks the first
 * launch done and decides whether to skip the next update. It then starts loading, fetching and
 * the progress wait, in that order.
 */
package com.calnoto.consumer.presentation.remoteconfigloading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragment.BaseFragment
import base.sharedStateViewModel
import app.dashboard.RegistrationFragmentArgs
import app.binding.BaseGuidelineBinding
import app.graphql.adapter2.observeInViewLifecycle
import app.remoteconfig2.RemoteConfigLoadingViewModel

class RemoteConfigLoadingFragment : BaseFragment() {
    // The navigation arguments are read only when the view model is first requested.
    private val viewModel by lazy {
        sharedStateViewModel<RemoteConfigLoadingViewModel>(
            RegistrationFragmentArgs.fromBundle(requireArguments()).isInitialLoad
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = BaseGuidelineBinding.inflate(
        inflater,
        container,
        false
    ).apply {
        // setItem makes the first read of the lazy viewModel, so the arguments bundle must be
        // present by onCreateView.
        setItem(this@RemoteConfigLoadingFragment.viewModel)
    }.root.also {
        viewModel.commands.observeInViewLifecycle(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The whole sequence runs on every view creation, not just the first.
        with(viewModel) {
            markFirstLaunchCompleted()
            // The skip flag is computed after the first-launch mark and before the load and fetch
            // calls, so those calls see the flag already set for this view.
            skipNextUpdate = shouldSkipRemoteConfigUpdate()

            loadRemoteConfig()
            fetchRemoteConfig()
            // Called last, after loading and fetching have been started.
            waitAndShowProgress()
        }
    }
}
