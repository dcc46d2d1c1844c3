/*
 * Shows the RT scoring info modal as a RecyclerView filled from the items of a view model shared
 * across the navigation graph. The view model's commands are observed from onCreateView.
 * onViewCreated tracks a load event for the screen, installs the back-press callback and submits
 * the initial items. An UpdateInfoModalItems command does not replace the list; it only redraws
 * rows for items that are already shown.
 */
package com.calnoto.bridetia.presentation.scoring

import analytics.AnalyticsScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.InfoModalBinding
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.logging.LOG
import app.command.Command
import app.command.ViewCommand
import errors.UnknownCommandException
import app.infomodal.BackPressCallback
import app.infomodal.InfoModalAdapter
import app.infomodal.InfoModalEvent
import app.infomodal.InfoModalViewModel
import app.infomodal.UpdateInfoModalItems
import app.daltavia.DaltaViaHandler
import app.fragment.BaseFragment
import base.sharedNavGraphViewModel

class RTScoringInfoModalFragment : BaseFragment() {

    /**
     * Lives as long as the fragment, not the view, so it keeps its current list across view
     * recreation.
     */
    private val adapter: InfoModalAdapter by lazy {
        InfoModalAdapter()
    }

    val viewModel: InfoModalViewModel by sharedNavGraphViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = InfoModalBinding.inflate(inflater, container, false)
            .apply {
                this.setViewModel(this@RTScoringInfoModalFragment.viewModel)
            }

        // Commands that are neither view commands nor info modal events are only logged.
        viewModel.commands.observe(viewLifecycleOwner, object : DaltaViaHandler<Command>(this) {
            override fun deliverCommand(command: Command) {
                when (command) {
                    is ViewCommand -> handleViewCommand(command)
                    is InfoModalEvent -> handleInfoModalCommand(command)
                    else ->
                        LOG.app.e("Command $command is not handled")
                }
            }
        })

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.analyticsRepo.trackLoadEvent(AnalyticsScreen.RT_SCORING_MODAL_SCREEN)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this)
        )

        requireView().findViewById<RecyclerView>(R.id.infoModalRecyclerView).adapter = adapter
        val items = viewModel.items

        // Submits the view model's items each time the view is created; later changes arrive
        // through UpdateInfoModalItems.
        adapter.submitList(items)
    }

    private fun handleInfoModalCommand(infoModalEvent: InfoModalEvent) {
        // Only UpdateInfoModalItems is handled; any other InfoModalEvent throws
        // UnknownCommandException.
        when (infoModalEvent) {
            is UpdateInfoModalItems -> {
                infoModalEvent.items.forEach { item ->
                    val position = adapter.currentList.indexOf(item)
                    if (position != -1) {
                        // Rebinds the row in place without submitting a new list, so the row shows
                        // whatever the item object holds at bind time.
                        adapter.notifyItemChanged(position)
                    }
                }
            }
            else -> throw UnknownCommandException()
        }
    }
}
