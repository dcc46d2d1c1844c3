/*
 * Shows one trip's details. The fragment fills TripDetailsViewModel from the stored drive named by
 * the navigation argument, derives the date, time range and score text, and picks which sections
 * to show before handing the model to the list adapter. View model commands flow through
 * TripDetailsCommandCollector into handleTripDetailsCommand, which redraws the map or navigates to
 * trip editing. The map fragment in the layout is asked for its map once when the view is created,
 * then again for each map update command. Subclasses can override the command handling and reuse
 * the rest of this setup.
 */
package com.calnoto.bridetia.presentation.tripdetails

import analytics.AnalyticsScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.fragment.BaseFragment
import base.viewModel
import app.binding.FragmentContainerBinding
import com.google.android.gms.maps.SupportMapFragment
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.logging.LOG
import app.command.SimpleCommand
import app.command.ViewCommand
import formatting.formatDrive
import formatting.roleTextRes
import app.daltavia.FragmentBoundHandler
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.resources.ResourceProvider
import sections.TripDetailsSection
import app.bridetia.tripdetails.EditTripCommand
import tripdetails.RTTripDetailsCommand
import app.bridetia.tripdetails.TripDetailsArgs
import app.bridetia.tripdetails.TripDetailsViewModel
import app.bridetia.tripdetails.TripMapReadyCallback
import app.bridetia.tripdetails.TripMapRenderer
import app.bridetia.tripdetails.UpdateMapCommand
import ui.TripDetailsAdapter
import java.text.SimpleDateFormat
import java.util.Locale

open class RTTripDetailsFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy, so every access uses safe calls.
     */
    var binding: FragmentContainerBinding? = null

    /**
     * The drive id comes from the fragment arguments; requireArguments throws if none were set.
     */
    val viewModel: TripDetailsViewModel by viewModel(
        arguments = {
            arrayOf(TripDetailsArgs.fromBundle(requireArguments()).driveId)
        }
    )

    val resourceProvider: ResourceProvider by inject()

    /**
     * Built when the fragment is constructed, which resolves resourceProvider from Koin at that
     * moment.
     */
    val adapter = TripDetailsAdapter(resourceProvider)

    var mapFragment: SupportMapFragment? = null
    @JvmField var autoLoad = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentContainerBinding>(
            inflater,
            R.layout.fragment_rt_trip_details,
            container,
            false
        ).apply {
            this.setViewModel(this@RTTripDetailsFragment.viewModel)
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view gets one fresh observer.
        viewModel.commands.liveData.observe(
            viewLifecycleOwner,
            TripDetailsCommandCollector(this, ::handleTripDetailsCommand)
        )

        viewModel.summary.observe(viewLifecycleOwner) { text ->
            adapter.summary = text
        }

        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // The adapter is detached before the binding is released, so the RecyclerView drops its
        // reference to it.
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        binding?.recyclerView?.adapter = adapter

        val model = viewModel
        model.analyticsRepo.trackLoadEvent(AnalyticsScreen.RT_TRIP_DETAILS_SCREEN)
        // If no drive is stored for the id, drive, isConfirmed and the related fields keep
        // whatever values the view model already held.
        val loadedDrive = model.driveRepository.getDrive(model.driveId)
        if (loadedDrive != null) {
            model.drive = loadedDrive
            model.isConfirmed = loadedDrive.isConfirmed
            model.roleText = model.resources.getString(
                R.string.rt_my_role_text,
                model.resources.getString(roleTextRes(loadedDrive.role))
            )
            model.timeZone = loadedDrive.timeZone
            formatDrive(loadedDrive, model.resources)
        }
        if (model.isConfirmed) {
            val scoreValue = model.drive?.score?.value
            if (scoreValue != null) {
                // The match is exact on the float, so a score of 2 picks good, while 1.5 or 2.1
                // fall through to excellent.
                val floatValue = scoreValue.toFloat()
                // Score 1 is fair, 2 is good, anything else is excellent
                val textRes = when (floatValue) {
                    1.0f -> R.string.rt_trip_details_trip_score_fair
                    2.0f -> R.string.rt_trip_details_trip_score_good
                    else -> R.string.rt_trip_details_trip_score_excellent
                }
                model.scoreText = model.resources.getText(textRes)
                // The performance detail section is added only when the drive is confirmed and has
                // a score.
                model.addSection(TripDetailsSection.PERFORMANCE_DETAIL)
            }
        }
        // Launched in viewModelScope, so the load is tied to the view model's lifetime rather than
        // the view's.
        model.viewModelScope.launch { model.loadTripDetails() }
        val drive = model.drive
        if (drive != null) {
            // The date shows the weekday name and then month/day/year, formatted in the drive's
            // own time zone with US names.
            val format = SimpleDateFormat("EEEE MM/dd/yyyy", Locale.US)
            format.timeZone = drive.timeZone
            model.dateText.set(format.format(drive.startDate))
            model.timeRangeText = model.resources.formatTimeRange(drive.startDate, drive.endDate)
            // Comparing with true makes a missing score count as not late night.
            if (drive.score?.isLateNight == true) {
                model.addSection(TripDetailsSection.LATE_NIGHT_DRIVING)
            }
            // When a drive exists, exactly one summary section is added: performance if it is
            // confirmed, unconfirmed trips otherwise.
            model.addSection(
                if (model.isConfirmed) TripDetailsSection.PERFORMANCE_SUMMARY
                else TripDetailsSection.UNCONFIRMED_TRIPS_SUMMARY
            )
        }
        // The adapter is shown even when no drive was found, holding only the sections added so
        // far.
        adapter.show(model)

        // The cast throws if the layout has no fragment with this id, so mapFragment is non-null
        // once this line succeeds.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment

        mapFragment?.getMapAsync(TripMapReadyCallback(this))
    }

    /**
     * Map updates render once the map is ready, and editing navigates with the id under the key
     * driveId. Other commands are ignored, and subclasses may override this routing.
     */
    open fun handleTripDetailsCommand(command: RTTripDetailsCommand) = when (command) {
        is UpdateMapCommand -> mapFragment?.getMapAsync(TripMapRenderer(command, this, command.tripDetails))

        is EditTripCommand ->
            NavHostFragment.findNavController(this).navigate(R.id.editTripAction, Bundle().apply {
                putString("driveId", command.driveId)
            })

        else -> {}
    }

    /**
     * Hands view commands to the base handler and trip details commands to [handler]; anything else is logged.
     */
    class TripDetailsCommandCollector(
        dispatchHandler: BaseFragment,
        handler: (RTTripDetailsCommand) -> Unit
    ) : FragmentBoundHandler<SimpleCommand>(dispatchHandler) {
        private val handler = handler

        /**
         * ViewCommand is matched first, so a command that is both kinds goes to the base handler.
         */
        override fun deliverCommand(command: SimpleCommand) {
            when (command) {
                is ViewCommand -> handleCommand(command)
                is RTTripDetailsCommand -> handler(command)
                else -> LOG.app.i("Command $command is not handled")
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
