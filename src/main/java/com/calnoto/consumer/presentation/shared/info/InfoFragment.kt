/*
 * Info screen that reads an InfoContent from its navigation arguments and passes it to its view
 * model. It inflates the buttons section layout bound to that model and observes the model's
 * commands for the view lifecycle. Once the view exists, it logs a load event for the info content
 * analytics screen.
 */
package com.calnoto.consumer.presentation.shared.info

import analytics.AnalyticsScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ButtonsSectionBinding
import app.info.InfoFragmentArgs
import app.info.InfoViewModel
import app.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import app.graphql.adapter2.observeInViewLifecycle
import base.mainViewModelFirst

class InfoFragment : BaseFragment() {

    private val viewModel: InfoViewModel by stateViewModel {
        // requireArguments throws if the fragment has no arguments; the content is wrapped in a
        // one-element array for mainViewModelFirst.
        mainViewModelFirst(arrayOf<Any?>(InfoFragmentArgs.fromBundle(requireArguments()).infoContent))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding : ButtonsSectionBinding =
            ButtonsSectionBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        viewModel.commands.observeInViewLifecycle(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.analyticsRepo.trackLoadEvent(AnalyticsScreen.INFO_CONTENT_SCREEN)
    }

}
