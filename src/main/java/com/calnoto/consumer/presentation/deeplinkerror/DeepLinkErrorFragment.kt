/*
 * Shows the error screen for a deep link. The view model is built from navigation arguments, and
 * the layout binds to it while its commands are observed for the view's lifetime. Once the view
 * exists, a back-press callback is registered and a load event is tracked.
 */
package com.calnoto.consumer.presentation.deeplinkerror

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsScreen
import app.binding.DetailButtonBinding
import deeplink.DeepLinkBackCallback
import deeplink.DeepLinkErrorFragmentArgs
import deeplink.DeepLinkErrorViewModel
import app.graphql.adapter2.observeInViewLifecycle
import app.fragment.BaseFragment
import base.lazyViewModel

class DeepLinkErrorFragment : BaseFragment() {
    val viewModel: DeepLinkErrorViewModel by lazyViewModel {
        // requireArguments throws if the fragment was opened with no arguments bundle.
        val args = DeepLinkErrorFragmentArgs.fromBundle(requireArguments())

        arrayOf(args.deepLink, args.deepLinkErrorType)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        val binding = DetailButtonBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            // The qualified this selects the fragment's view model rather than any viewModel
            // member of the binding inside apply.
            setViewModel(this@DeepLinkErrorFragment.viewModel)

            this@DeepLinkErrorFragment.viewModel.commands.observeInViewLifecycle(this@DeepLinkErrorFragment)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val backPressedCallback = DeepLinkBackCallback(this)
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so
        // recreating the view does not stack callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        viewModel.analyticsRepo.trackLoadEvent(AnalyticsScreen.DEEP_LINK_ERROR_SCREEN)

    }
}
