/*
 * Shows a data-bound screen for its view model and passes the view model's commands to
 * observeInViewLifecycle with this fragment. Once the view exists, it logs a screen-load analytics
 * event and registers MeltaVikBackCallback with the activity's back dispatcher.
 */
package com.calnoto.bridetia.presentation.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.MeltaVikBinding
import app.graphql.adapter2.observeInViewLifecycle
import app.meltavik.MeltaVikBackCallback
import app.meltavik.MeltaVikViewModel
import app.fragment.BaseFragment
import base.viewModel
import analytics.AnalyticsScreen
import com.solvobex.pm.internet.mobile.android.libertymutual.R

class RTMeltaVikFragment : BaseFragment() {
  val viewModel: MeltaVikViewModel by viewModel()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding: MeltaVikBinding = DataBindingUtil.inflate(
      inflater,
      R.layout.fragment_rt_incompatible_device,
      container,
      false
    )
    binding.setViewModel(viewModel)
    viewModel.commands.observeInViewLifecycle(this)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.analyticsRepo.trackLoadEvent(AnalyticsScreen.RT_INCOMPATIBLE_DEVICE_SCREEN)

    // Registered against viewLifecycleOwner, so the callback is removed when the view is
    // destroyed, and a recreated view adds a fresh one instead of stacking duplicates.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      MeltaVikBackCallback(this)
    )
  }
}
