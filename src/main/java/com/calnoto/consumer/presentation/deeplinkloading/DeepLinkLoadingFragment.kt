/*
 * Shows a loading screen while a deep link is resolved. The view model is built from the deep link
 * passed in the navigation arguments, and the layout binds to it while its commands are observed
 * for the view's lifetime. Once the view exists, a back-press callback is registered and a load
 * event is tracked.
 */
package com.calnoto.consumer.presentation.deeplinkloading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsScreen
import app.binding.ScreenBinding
import app.deeplink.BackPressCallback
import app.deeplink.DeepLinkLoadingFragmentArgs
import app.deeplink.DeepLinkLoadingViewModel
import app.graphql.adapter2.observeInViewLifecycle
import app.fragment.BaseFragment
import base.lazyViewModel

class DeepLinkLoadingFragment : BaseFragment() {
    val viewModel: DeepLinkLoadingViewModel by lazyViewModel {
        // requireArguments throws if the fragment was opened with no arguments bundle.
        val args = DeepLinkLoadingFragmentArgs.fromBundle(requireArguments())

        arrayOf(args.deepLink)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        val binding = ScreenBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            // The qualified this selects the fragment's view model rather than any viewModel
            // member of the binding inside apply.
            setViewModel(this@DeepLinkLoadingFragment.viewModel)


            this@DeepLinkLoadingFragment.viewModel.commands.observeInViewLifecycle(this@DeepLinkLoadingFragment)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val backPressedCallback = BackPressCallback(this)
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so
        // recreating the view does not stack callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        viewModel.analyticsRepo.trackLoadEvent(AnalyticsScreen.DEEP_LINK_LOAD_SCREEN)

    }


}
