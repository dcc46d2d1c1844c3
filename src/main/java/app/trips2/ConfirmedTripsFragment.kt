package app.trips2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsScreen
import app.binding.RecyclerBinding
import app.command.Command
import app.command.ViewCommand
import app.daltavia.FragmentBoundHandler
import app.fragment.BaseFragment
import app.trip.adapter.TripListAdapter
import com.calnoto.consumer.data.logging.LOG
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.scroll.ScrollStateListener
import ui.scroll.TransparentStyledView

/**
 * The confirmed trips tab of the trips screen (TripsHolderFragment): the driver's confirmed trips,
 * rebuilt whenever the telematics SDK reports a trip state; a trip's date opens its details.
 */
class ConfirmedTripsFragment : BaseFragment() {

    private val viewModel: ConfirmedTripsViewModel by viewModel()
    private val adapter = TripListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<RecyclerBinding>(inflater, R.layout.fragment_rt_confirmed_trips, container, false)
        binding.setItems(viewModel)
        viewModel.commands.observe(viewLifecycleOwner, CommandObserver(this))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.confirmedTripsRecyclerView).apply {
            addItemDecoration(TransparentStyledView(requireContext()))
            addOnScrollListener(ScrollStateListener(viewModel))
            adapter = this@ConfirmedTripsFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        viewModel.viewModelScope.launch {
            viewModel.tripsRepo.observeTripStates().collect { viewModel.generateTripListItems() }
        }
        viewModel.generateTripListItems()
        viewModel.analytics.trackLoadEvent(AnalyticsScreen.RT_CONFIRMED_TRIPS_SCREEN)
    }

    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.confirmedTripsRecyclerView)?.adapter = null
        super.onDestroyView()
    }

    private inner class CommandObserver(fragment: BaseFragment) : FragmentBoundHandler<Command>(fragment) {
        override fun deliverCommand(command: Command) {
            when (command) {
                is ViewCommand -> handleCommand(command)
                is UpdateTripsList -> {
                    adapter.submitList(command.tripListItems)
                    adapter.notifyDataSetChanged()
                }
                else -> LOG.app.i("Command $command is not handled")
            }
        }
    }
}
