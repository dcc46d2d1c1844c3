/*
 * Shows the documents screen by inflating fragment_documents as a HeaderBaseBinding and binding
 * the view model to it. It observes the view model's commands for the view's lifetime. Once the
 * view exists, it records a load event for DOCUMENTS_SCREEN.
 */
package com.calnoto.consumer.presentation.documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.HeaderBaseBinding
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import app.graphql.adapter2.observeInViewLifecycle
import app.fragment.BaseFragment
import base.viewModels
import analytics.AnalyticsScreen
import documents.DocumentsViewModel

class DocumentsFragment : BaseFragment() {
    val viewModel by viewModels<DocumentsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Because attachToParent is false, the returned root is not added to the container here;
        // the fragment manager attaches it once onCreateView returns.
        val viewDataBinding = DataBindingUtil.inflate<HeaderBaseBinding>(inflater, R.layout.fragment_documents, container, false)

        viewDataBinding.setViewModel(viewModel)
        viewModel.commands.observeInViewLifecycle(this)
        return viewDataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.analyticsRepo.trackLoadEvent(AnalyticsScreen.DOCUMENTS_SCREEN)
    }
}
