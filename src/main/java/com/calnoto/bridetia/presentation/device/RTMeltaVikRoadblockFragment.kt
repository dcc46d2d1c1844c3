/*
 * Follows the same flow as the non-roadblock device screen, but uses its own layout, view model,
 * analytics screen and back callback. The binding gets the view model, its commands go to
 * observeInViewLifecycle, and onViewCreated logs the load event and then adds a back callback tied
 * to the view's lifecycle.
 */
package com.calnoto.bridetia.presentation.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.CardFormBinding
import app.graphql.adapter2.observeInViewLifecycle
import app.meltavik.MeltaVikRoadblockBackCallback
import app.meltavik.MeltaVikRoadblockViewModel
import app.fragment.BaseFragment
import base.viewModel
import analytics.AnalyticsScreen
import com.solvobex.pm.internet.mobile.android.libertymutual.R

class RTMeltaVikRoadblockFragment : BaseFragment() {
  val viewModel: MeltaVikRoadblockViewModel by viewModel()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding: CardFormBinding = DataBindingUtil.inflate(
      inflater,
      R.layout.fragment_rt_incompatible_device_roadblock,
      container,
      false
    )
    // This binding names its variable item rather than viewModel, so the roadblock view model is
    // bound through setItem.
    binding.setItem(viewModel)
    viewModel.commands.observeInViewLifecycle(this)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.analyticsRepo
      .trackLoadEvent(AnalyticsScreen.RT_INCOMPATIBLE_DEVICE_ROADBLOCK_SCREEN)

    // Tied to viewLifecycleOwner, so the dispatcher drops this callback with the view and a
    // recreated view does not register a second one.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      MeltaVikRoadblockBackCallback(this)
    )
  }
}
