/*
 * Shows the claims screen by inflating a data-bound layout and giving it the view model. It
 * observes the view model's commands for the lifetime of the view, and logs a screen-load
 * analytics event once the view exists.
 */
package com.calnoto.consumer.presentation.claims

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsScreen
import app.binding.ContentBinding
import app.graphql.adapter2.observeInViewLifecycle
import app.fragment.BaseFragment
import base.lazyViewModel
import claims.ClaimsViewModel

class ClaimsFragment : BaseFragment() {

    /**
     * The view model gets no extra construction arguments, so the lambda returns an empty array.
     */
    val viewModel: ClaimsViewModel by lazyViewModel {
        arrayOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ContentBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            setItem(viewModel)
            viewModel.commands.observeInViewLifecycle(this@ClaimsFragment)
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.analyticsRepo.trackLoadEvent(AnalyticsScreen.CLAIMS_SCREEN)
    }
}
