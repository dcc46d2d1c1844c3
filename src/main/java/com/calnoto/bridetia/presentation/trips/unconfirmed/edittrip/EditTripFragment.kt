/*
 * Shows the edit-trip screen. A view model keyed by the drive id from the fragment arguments is
 * bound to the inflated layout. Commands it emits are routed either to generic view handling or to
 * the two transportation-mode lists, each shown by its own adapter on a separate RecyclerView. The
 * binding exists only between onCreateView and onDestroyView, so any code that touches views must
 * run inside that window.
 */
package com.calnoto.bridetia.presentation.trips.unconfirmed.edittrip

import analytics.AnalyticsScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnoto.consumer.data.logging.LOG
import app.command.SimpleCommand
import app.command.ViewCommand
import app.binding.HomeBinding
import errors.UnknownCommandException
import extensions.setFocusListener
import items.ListItemAdapter
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.daltavia.FragmentBoundHandler
import app.fragment.BaseFragment
import app.ui.KeyboardDismissFocusListener
import base.mainViewModelFirst
import edittrip.EditTripAction as EditTripsCommand
import edittrip.EditTripFragmentArgs
import edittrip.EditTripViewModel
import edittrip.UpdatePrimaryTransportationModeItems
import edittrip.UpdateSecondaryTransportationModeItems

class EditTripFragment : BaseFragment() {
    private var binding: HomeBinding? = null

    /**
     * Resolved on first access, which happens in onCreateView, with the drive id passed as a
     * parameter. requireArguments means the fragment must have been given arguments. The model's
     * lifecycle observer is registered once, at that moment.
     */
    private val viewModel: EditTripViewModel by lazy {
        val args = EditTripFragmentArgs.fromBundle(requireArguments())
        val driveId = args.driveId
        val model = getViewModel(
            owner = { ViewModelOwner.from(this, this) },
            clazz = EditTripViewModel::class,
            parameters = { mainViewModelFirst(arrayOf(driveId)) }
        )
        lifecycle.addObserver(model.lifecycleObserver)
        model
    }

    /**
     * Held by the fragment rather than the view, so the submitted lists survive when the view is
     * recreated.
     */
    private val primaryAdapter: ListItemAdapter by lazy {
        ListItemAdapter()
    }

    private val secondaryAdapter: ListItemAdapter by lazy {
        ListItemAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = HomeBinding.inflate(inflater, container, false).apply {
            setHomeModel(viewModel)
        }
        // Tied to viewLifecycleOwner. Commands that are neither view nor edit-trip commands are
        // only logged, not treated as errors.
        viewModel.commands.observeNotNull(viewLifecycleOwner, object : FragmentBoundHandler<SimpleCommand>(this) {
            override fun deliverCommand(command: SimpleCommand) {
                when (command) {
                    is ViewCommand -> handleViewCommand(command)
                    is EditTripsCommand -> handleEditTripCommands(command)
                    else -> LOG.app.i("Command $command is not handled")
                }
            }
        })
        return binding!!.root
    }

    /**
     * Unlike the dispatcher above, an unrecognised edit-trip command throws
     * UnknownCommandException.
     */
    private fun handleEditTripCommands(command: EditTripsCommand) {
        when (command) {
            is UpdatePrimaryTransportationModeItems -> primaryAdapter.submitList(command.items)
            is UpdateSecondaryTransportationModeItems -> secondaryAdapter.submitList(command.items)
            else -> throw UnknownCommandException()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unhooks the old RecyclerView from the adapter that the fragment keeps, before the
        // binding is dropped.
        binding!!.itemsList.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up RecyclerViews
        binding!!.itemsList.apply {
            adapter = primaryAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        binding!!.secondaryList.apply {
            adapter = secondaryAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        binding!!.travelMethodTextLayout.textInputEditText.setFocusListener(KeyboardDismissFocusListener(this))

        // The header shows the raw drive id.
        viewModel.headerText = viewModel.driveId
        viewModel.analytics.trackLoadEvent(AnalyticsScreen.RT_EDIT_TRIP_MODAL_SCREEN)
        viewModel.buildOccupantOptions()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
