package com.calnoto.bridetia.presentation.achievements

import achievements.AchievementsListItem
import achievements.BadgeListAdapter
import achievements.ItemActionCallback
import analytics.AnalyticsScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.achievements.AchievementsAction
import app.achievements.AchievementsViewModel
import app.achievements.ShowBadgeInfo
import app.achievements.UpdateAchievementsListAdapter
import app.badge.BadgeState
import app.binding.ActionCardBinding2
import app.binding.RecyclerSectionBinding2
import app.daltavia.observeCommands
import app.fragment.BaseFragment
import base.viewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solvobex.pm.internet.mobile.android.libertymutual.R

/**
 * The achievements screen (achievementsFragment, opened by the earned-badge modal's button in
 * MainActivity): the header with its back button and the soft braking badges, earned or not; a
 * badge's tap opens its info modal, whose button closes it.
 */
class RTAchievementsFragment : BaseFragment() {

    val viewModel: AchievementsViewModel by viewModel()

    private val adapter by lazy { BadgeListAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<RecyclerSectionBinding2>(inflater, R.layout.fragment_rt_achievements, container, false)
        binding.setViewModel(viewModel)
        viewModel.commands.observeCommands(this, ::handleAchievementsCommand)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(viewModel.lifecycleObserver)
        view.findViewById<RecyclerView>(R.id.achievementsRecyclerView).adapter = adapter
        viewModel.analyticsRepo.trackLoadEvent(AnalyticsScreen.RT_ACHIEVEMENTS_SCREEN)
        // One row per badge of the coaching repository: its icon (grey until earned), label, name
        // and its info on a tap.
        @Suppress("UNCHECKED_CAST")
        viewModel.achievementsListItems = viewModel.rtCoachingRepo.trips.map { badge ->
            AchievementsListItem.ImageTextModel(
                badge.iconId,
                getString(badge.badgeLabel),
                badge.badgeName,
                ItemActionCallback(viewModel.onBadgeClick, badge) as () -> Unit
            )
        }
        viewModel.commands.value = UpdateAchievementsListAdapter(viewModel.achievementsListItems)
    }

    private fun handleAchievementsCommand(command: AchievementsAction) {
        when (command) {
            is UpdateAchievementsListAdapter -> adapter.submitList(command.achievementsListItems as List<Any?>)
            is ShowBadgeInfo -> showBadgeInfo(command.badge)
        }
    }

    /** The badge's info modal; its button runs the badge's close tracking, then closes it. */
    private fun showBadgeInfo(badge: BadgeState.DrivingBadge) {
        val binding = DataBindingUtil.inflate<ActionCardBinding2>(layoutInflater, R.layout.layout_badge_info_modal, null, false)
        binding.setViewModel(badge)
        val dialog = MaterialAlertDialogBuilder(requireContext()).setView(binding.root).create()
        binding.cardButton.setOnClickListener {
            badge.closeAnalyticsCallback()
            dialog.dismiss()
        }
        dialog.show()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
