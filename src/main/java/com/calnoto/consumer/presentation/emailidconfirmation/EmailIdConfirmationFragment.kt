/*
 * Shows the email confirmation toggle group and binds the view model to it. It observes the view
 * model's commands for the view lifetime. A VoteToggleListener, given the binding and this
 * fragment, receives each check change in the button group.
 */
package com.calnoto.consumer.presentation.emailidconfirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ToggleGroupBinding
import app.emailconfirmation.EmailIdConfirmationViewModel
import app.emailconfirmation.VoteToggleListener
import app.graphql.adapter2.observeInViewLifecycle
import app.fragment.BaseFragment
import base.viewModels

class EmailIdConfirmationFragment : BaseFragment() {
    val viewModel by viewModels<EmailIdConfirmationViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent, the layout_ attributes on the root element are not resolved against
        // the container.
        val viewDataBinding = ToggleGroupBinding.inflate(inflater, null, false)
        viewModel.commands.observeInViewLifecycle(this)
        viewDataBinding.setViewModel(viewModel)
        viewDataBinding.buttonGroup.run {
            addOnButtonCheckedListener(VoteToggleListener(viewDataBinding, this@EmailIdConfirmationFragment))
        }
        return viewDataBinding.root
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
