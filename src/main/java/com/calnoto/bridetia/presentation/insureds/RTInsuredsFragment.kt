/*
 * Lists insureds in a RecyclerView and, when the view model reports an empty state, shows an error
 * dialog whose dismiss action carries UnauthorizedNavigation. View model commands go through
 * InsuredsCommandObserver, which sends insureds-specific states to handleInsuredsCommand.
 * onViewCreated logs analytics, asks the view model to refresh the list, and then attaches the
 * fragment-owned adapter, which onDestroyView detaches again.
 */
package com.calnoto.bridetia.presentation.insureds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.InsuredsBinding
import extensions.createAlertDialog
import base.viewModel
import app.bridetia.insureds.EmptyInsuredsState
import app.bridetia.insureds.InsuredsListState
import app.bridetia.insureds.RTInsuredsBase
import app.bridetia.insureds.RTInsuredsViewModel
import app.bridetia.insureds.UnauthorizedNavigation
import app.bridetia.insuredslist.InsuredsAdapter
import app.command.Command
import app.command.SimpleCommand
import app.command.ViewCommand
import app.daltavia.FragmentBoundHandler
import app.ui.AlertDialogAction
import app.fragment.BaseFragment
import analytics.AnalyticsScreen
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.logging.LOG
import ui.scroll.TransparentStyledView

class RTInsuredsFragment : BaseFragment() {
  val viewModel: RTInsuredsViewModel by viewModel()
  /**
   * Created lazily once per fragment and kept across view recreations, which is why onDestroyView
   * has to detach it from each old RecyclerView.
   */
  private val insuredsAdapter: InsuredsAdapter by lazy { InsuredsAdapter() }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding: InsuredsBinding = DataBindingUtil.inflate(
      inflater,
      R.layout.fragment_rt_activation_insureds,
      container,
      false
    )
    binding.setViewModel(viewModel)

    viewModel.commands.observe(
      viewLifecycleOwner,
      InsuredsCommandObserver(this, ::handleInsuredsCommand)
    )
    return binding.root
  }

  override fun onDestroyView() {
    // Runs before super while the RecyclerView still exists; clearing the adapter breaks the link
    // between the long-lived adapter and the destroyed view hierarchy.
    requireView().findViewById<RecyclerView>(R.id.insuredsRecyclerView)
      .run {
        adapter = null
      }
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.run {
      analyticsRepo.trackLoadEvent(AnalyticsScreen.RT_ACTIVATION_INSUREDS_SCREEN)
      // The list is requested before the RecyclerView is set up; an InsuredsListState that arrives
      // first still lands in the adapter, which the block below then attaches.
      updateInsuredsList()
    }

    requireView().findViewById<RecyclerView>(R.id.insuredsRecyclerView)
      .run {
        addItemDecoration(TransparentStyledView(requireContext()))
        adapter = insuredsAdapter
        layoutManager = LinearLayoutManager(requireContext())
      }
  }

  private fun handleInsuredsCommand(command: RTInsuredsBase) {
    when (command) {
      is InsuredsListState -> {
        insuredsAdapter.submitList(command.insuredListItems)
      }
      is EmptyInsuredsState -> {
        val errorTitle = getString(R.string.rt_activation_insured_error_title)
        val errorText = getString(R.string.rt_activation_insured_error_text)

        val alertDialogAction = AlertDialogAction(
          getString(R.string.rt_activation_insured_error_dismiss),
          UnauthorizedNavigation(this)
        )

        // Built with cancelable set to false, so closing it is left to the dismiss action, which
        // carries UnauthorizedNavigation for this fragment.
        createAlertDialog(
          title = errorTitle,
          message = errorText,
          negativeAction = alertDialogAction,
          cancelable = false
        ).show()

        LOG.telematics.i("Error dialog shown to user with message: $errorText")
      }
    }
  }

  // Passes view commands to the shared handler and insureds commands to the fragment.
  class InsuredsCommandObserver(
    fragment: BaseFragment,
    private val handler: (RTInsuredsBase) -> Unit
  ) : FragmentBoundHandler<Command>(fragment) {
    /**
     * The cast throws for any command that is not a SimpleCommand. ViewCommand is tested first, so
     * a command that is both goes to the shared handler, and anything else is only logged.
     */
    override fun deliverCommand(command: Command) {
      val simpleCommand = command as SimpleCommand
      when (simpleCommand) {
        is ViewCommand -> handleCommand(simpleCommand)
        is RTInsuredsBase -> handler(simpleCommand)
        else -> LOG.app.i("Command $simpleCommand is not handled")
      }
    }
  }
}
