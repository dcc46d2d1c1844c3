/*
 * Shows permission items in a RecyclerView. The items come from a view model that is shared across
 * the navigation graph and built with the display style from the fragment arguments. The view
 * model sends commands on its commands LiveData, and the fragment hands any
 * PopulatePermissionItems it receives to the adapter. The fragment asks for items when the view is
 * created and again on every resume. Back presses go to PermissionListBackHandler for as long as
 * the view lifecycle lasts.
 */
package com.calnoto.bridetia.presentation.permissionlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerSectionBinding
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.logging.LOG
import app.command.Command
import app.command.ViewCommand
import errors.UnknownCommandException
import org.koin.core.parameter.parametersOf
import app.permission.fragment.PermissionListAction
import app.permission.fragment.PermissionListBackHandler
import app.permission.fragment.PermissionListFragmentArgs
import app.permission.fragment.PermissionListViewModel
import app.permission.fragment.PopulatePermissionItems
import ui.adapter.BindingListAdapter
import permissionlist.PermissionListItem
import app.daltavia.DaltaViaHandler
import app.fragment.BaseFragment
import base.sharedNavGraphViewModel

class PermissionListFragment : BaseFragment() {

    /**
     * Created on first use and kept for the fragment's whole lifetime, so it outlives each view;
     * onDestroyView detaches it from the RecyclerView.
     */
    private val adapter: PermissionListAdapter by lazy {
        PermissionListAdapter()
    }

    /**
     * The lambda builds the view model parameters from the navigation arguments; requireArguments
     * throws if the fragment has no arguments.
     */
    val viewModel: PermissionListViewModel by sharedNavGraphViewModel {
        val args =
            PermissionListFragmentArgs.fromBundle(requireArguments())
        arrayOf(args.displayStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return RecyclerSectionBinding.inflate(inflater, container, false).apply {
            setItem(viewModel)
        }.root
    }

    override fun onDestroyView() {
        // Clearing the adapter drops the RecyclerView's reference to the longer-lived adapter, so
        // the old view hierarchy is not held through it.
        requireView().findViewById<RecyclerView>(R.id.permissionDiagnosticsRecyclerView).adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the list is reloaded whenever the screen comes back to the
        // foreground.
        viewModel.loadPermissionItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadPermissionItems()
        requireView()
            .findViewById<RecyclerView>(R.id.permissionDiagnosticsRecyclerView).adapter = adapter

        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, PermissionListBackHandler(this))

        // The observer is tied to the view lifecycle and is removed with the view; command types
        // it does not know are logged, not thrown.
        viewModel.commands.observe(viewLifecycleOwner, object : DaltaViaHandler<Command>(this) {
            override fun deliverCommand(command: Command) {
                when (command) {
                    is ViewCommand -> handleViewCommand(command)
                    is PermissionListAction -> handlePermissionsCommand(command)
                    else ->
                        LOG.app.e("Command $command is not handled")
                }
            }
        })

    }

    private fun handlePermissionsCommand(action: PermissionListAction) {
        // PopulatePermissionItems replaces the adapter's whole list; any other
        // PermissionListAction throws UnknownCommandException.
        when (action) {
            is PopulatePermissionItems -> adapter.submitList(action.permissionListItems)
            else -> throw UnknownCommandException()
        }
    }
}
