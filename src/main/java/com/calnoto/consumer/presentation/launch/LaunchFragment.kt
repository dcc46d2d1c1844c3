/*
 * Shows a launch screen whose HiddenViewModel takes no creation parameters and is started once the
 * view exists.
 */
package com.calnoto.consumer.presentation.launch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ConstraintBaseBinding2
import app.graphql.adapter2.observeInViewLifecycle
import app.billing.hidden.HiddenViewModel
import app.billing.hidden.start
import app.fragment.BaseFragment
import base.sharedStateViewModel

class LaunchFragment : BaseFragment() {

	private val viewModel: HiddenViewModel by sharedStateViewModel { emptyArray() }

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val binding: ConstraintBaseBinding2 =
			ConstraintBaseBinding2.inflate(
				inflater,
				container,
				false
			)
		// Commands are observed here in onCreateView, which runs before onViewCreated calls
		// start(), so the subscription exists before the view model starts.
		viewModel.commands.observeInViewLifecycle(this)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val value: HiddenViewModel =
			viewModel
		value.start()
	}
}
