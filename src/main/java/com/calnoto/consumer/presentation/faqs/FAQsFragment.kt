/*
 * Shows the FAQ menu screen through MenuFragment. Once the view exists, it loads the FAQs and
 * registers a back-press callback that is removed when the view lifecycle ends.
 */
package com.calnoto.consumer.presentation.faqs

import android.os.Bundle
import android.view.View
import app.faqs.FaqsBackPressedCallback
import app.faqs.FaqsViewModel
import app.menu.MenuFragment
import base.viewModels

class FAQsFragment : MenuFragment() {

    override val viewModel by viewModels<FaqsViewModel>()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadFaqs()

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, FaqsBackPressedCallback(this))
    }
}
