/*
 * Hosts the email form, whose view model is built from the policy number in the navigation
 * arguments. onCreateView observes the view model's commands for the view lifecycle and binds the
 * view model to the form layout.
 */
package com.calnoto.consumer.presentation.emailid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FormBinding
import app.email.navigation.EmailFormViewModel
import app.email.navigation.EmailIdFragmentArgs
import app.graphql.adapter2.observeInViewLifecycle
import app.fragment.BaseFragment
import base.viewModels

class EmailIdFragment : BaseFragment() {
    private val viewModel by viewModels<EmailFormViewModel> {
        // This runs when the view model is first accessed, in onCreateView. requireArguments
        // throws if the fragment has no arguments.
        val args = EmailIdFragmentArgs.fromBundle(requireArguments())
        arrayOf(args.policyNumber)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDataBinding = FormBinding.inflate(inflater, container, false)
        viewModel.commands.observeInViewLifecycle(this)
        viewDataBinding.setFormModel(viewModel)
        return viewDataBinding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
