/*
 * Shows a leaderboard in a RecyclerView whose rows come from the telematics repository on a view
 * model obtained through activityViewModel. When the view is created, the list gets a decoration,
 * a scroll listener and the adapter, and a load event is tracked. Rows are then built from
 * action-required cards, an operator summary and alert cards. They are stored on the view model
 * and posted as a LeaderboardItems command, which the handler registered in onCreateView passes to
 * the adapter.
 */
package com.calnoto.bridetia.presentation.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsScreen
import app.binding.BaseScrollBinding
import app.graphql.type.DisplayCardType
import leaderboard.UpdateLeaderboardListAction as LeaderboardItems
import leaderboard.LeaderboardLayoutListener
import leaderboard.BuilderAppender as RTLeaderboardCommand
import leaderboard.LeaderboardViewModel as RTLeaderboardViewModel
import app.leaderboard.ui.LeaderboardAdapter
import app.leaderboard.ui.UiItem
import app.leaderboard.ui.buildItems
import app.leaderboard.ui.buildOperatorSummary
import ui.scroll.ScrollStateListener
import ui.scroll.TransparentStyledView
import app.daltavia.observeCommands
import app.fragment.BaseFragment
import base.activityViewModel
import androidx.recyclerview.widget.RecyclerView
import com.solvobex.pm.internet.mobile.android.libertymutual.R

class RTLeaderboardFragment : BaseFragment() {

    // The list of fragment_rt_leaderboard, by its id (kotlinx.android.synthetic is gone).
    private val leaderboardRecyclerView: RecyclerView
        get() = requireView().findViewById(R.id.leaderboardRecyclerView)

    val viewModel: RTLeaderboardViewModel by activityViewModel()

    /**
     * Created once per fragment instance, so it outlives each view: it is attached in
     * onViewCreated and detached in onDestroyView.
     */
    private val adapter by lazy {
        LeaderboardAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = BaseScrollBinding.inflate(inflater, container, false)
        binding.setItem(viewModel)
        viewModel.commandEvent.observeCommands(this, ::handleRTLeaderboardCommand)
        return binding.root
    }

    /**
     * Only LeaderboardItems reaches the adapter; any other command is ignored.
     */
    private fun handleRTLeaderboardCommand(command: RTLeaderboardCommand) = when (command) {
        is LeaderboardItems -> {
            leaderboardRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                LeaderboardLayoutListener(
                    this
                )
            )

            adapter.submitList(command.items)
        }
        else -> Unit
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the list drops it here and a later onViewCreated
        // attaches it again.
        leaderboardRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        leaderboardRecyclerView.addItemDecoration(TransparentStyledView(requireContext()))
        leaderboardRecyclerView.addOnScrollListener(viewModel.let(::ScrollStateListener))

        leaderboardRecyclerView.adapter = adapter

        viewModel.analytics.trackLoadEvent(AnalyticsScreen.RT_LEADERBOARD_SCREEN)

        val sensorRepo = viewModel.rtTelematicsRepo.sensorRepository
        val leaderboard = sensorRepo?.leaderboard
        // Null when either the sensor repository or its leaderboard is missing; otherwise only the
        // non-null ACTION_REQUIRED cards.
        val actionRequiredCards = if (sensorRepo == null || leaderboard == null) null else {
            leaderboard.filterNotNull()
                .filter { it.cardType == DisplayCardType.ACTION_REQUIRED }
        }
        val actionRequired = buildItems(viewModel.resourceProvider, actionRequiredCards, viewModel.itemCallback)

        val items = buildOperatorSummary(
                viewModel.resourceProvider,
                viewModel.rtTelematicsRepo,
                viewModel.navigationCallback
            )

        // The same card source, keeping the alert, disqualified-driver and incompatible-phone
        // cards; a missing repository or leaderboard makes this null.
        val alertCards = viewModel.rtTelematicsRepo.sensorRepository
            ?.leaderboard
            ?.filterNotNull()
            ?.filter {
                it.cardType == DisplayCardType.ALERT ||
                        it.cardType == DisplayCardType.DRIVER_DISQUALIFIED ||
                        it.cardType == DisplayCardType.INCOMPATIBLE_PHONE
            }

        val alert = buildItems(
            viewModel.resourceProvider,
            alertCards,
            viewModel.itemCallback
        )

        // The order sets the list layout: action-required rows first, then the operator summary,
        // then alert rows last.
        viewModel.items = (actionRequired + items + alert) as MutableList<UiItem>
        // Setting the value delivers the rows to handleRTLeaderboardCommand, which submits them to
        // the adapter.
        viewModel.commandEvent.value = LeaderboardItems(viewModel.items)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
