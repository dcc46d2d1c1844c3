/*
 * Builds the trips screen: a tab strip over a ViewPager2 with an unconfirmed page and a confirmed
 * page, plus pull-to-refresh. onCreateView binds TripsViewModel and routes its event-channel
 * commands to handleRTTripsHolderCommand. onViewCreated fills the pager adapter and links the tabs
 * through TabLayoutMediator. It then swaps both tabs for custom views, where the first carries an
 * unconfirmed-count badge, and selects the view model's tab. Loaded commands stop the refresh
 * spinner and update that badge, while DefaultRole hides the unconfirmed page's banner.
 */
package com.calnoto.bridetia.presentation.trips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.logging.LOG

import app.fragment.BaseFragment
import base.mainViewModelFirst
import org.koin.androidx.viewmodel.ViewModelOwner
import app.trips.RTTripsHolderCommand
import app.trips.TripsHolderFragmentArgs
import app.trips.TripsLoadedCommand
import app.trips.TripsViewModel
import app.trips.TabScrollListener
import app.trips.TabSelectionListener
import app.trips.ViewModelStoreProvider
import app.trips.DefaultRole
import app.trip.UnconfirmedTripsFragment
import app.trip.UnconfirmedTripsViewModel
import app.trips2.ConfirmedTripsFragment
import app.binding.TabsBinding2
import app.command.Command
import app.command.SimpleCommand
import app.command.ViewCommand
import app.daltavia.FragmentBoundHandler
import app.spans.Visibility
import app.pager.TripsPagerAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import analytics.AnalyticsScreen

class TripsHolderFragment : BaseFragment() {

    /**
     * requireArguments throws if the fragment was created without arguments.
     */
    private val args by lazy { TripsHolderFragmentArgs.fromBundle(requireArguments()) }
    /**
     * Created on first access, which is onCreateView, with args.initialTab as a parameter; the
     * lifecycle observer is therefore added only once per fragment instance.
     */
    val viewModel: TripsViewModel by lazy {
        // The view model's state observer follows this fragment's lifecycle
        getViewModel<TripsViewModel>(
            null,
            { ViewModelOwner.from(this, this) },
            { mainViewModelFirst(arrayOf<Any?>(args.initialTab)) }
        ).also { lifecycle.addObserver(it.lifecycleObserver) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return TabsBinding2.inflate(inflater, container, false).apply {
            setTabsModel(viewModel)
        }.apply {
             // Bound to viewLifecycleOwner, so commands stop arriving once the view is destroyed.
             viewModel.eventChannel.observe(viewLifecycleOwner, CommandObserver(this@TripsHolderFragment) {
                 handleRTTripsHolderCommand(it)
             })
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the TabSelectionListener added in onViewCreated.
        requireView().findViewById<TabLayout>(R.id.tripsTabLayout).clearOnTabSelectedListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.analytics.trackLoadEvent(AnalyticsScreen.RT_TRIPS_SCREEN)
        
        // Insertion order fixes page indexes: unconfirmed is 0 (DEFAULT_INDEX) and confirmed is 1.
        // Titles must follow the same order because configureTabs reads them by position.
        val tripsViewPagerAdapter = TripsPagerAdapter(this)
        val unconfirmedTripsFragment = UnconfirmedTripsFragment(args.userHasConfirmedTrip)
        val unconfirmedTitle = getString(R.string.rt_trips_unconfirmed_tab_title)
        with(tripsViewPagerAdapter) {
            fragments.add(unconfirmedTripsFragment)
            titles.add(unconfirmedTitle)
        }
        val confirmedTripsFragment = ConfirmedTripsFragment()
        val confirmedTitle = getString(R.string.rt_trips_confirmed_tab_title)
        with(tripsViewPagerAdapter) {
            fragments.add(confirmedTripsFragment)
            titles.add(confirmedTitle)
        }

        // The adapter has to be set before the mediator attaches, since attach builds the tabs
        // from the adapter's pages.
        requireView().findViewById<ViewPager2>(R.id.tripsViewPager).run {
            adapter = tripsViewPagerAdapter
        }
        TabLayoutMediator(
            requireView().findViewById(R.id.tripsTabLayout),
            requireView().findViewById(R.id.tripsViewPager),
            this::configureTabs
        ).attach()

        // Runs after attach so that the tabs exist. The badge shows only for a positive count: 0
        // hides it, 3 shows "3".
        LayoutInflater.from(requireContext()).inflate(R.layout.custom_tab_trips, null).apply {
            val unconfirmedCount = getUnconfirmedCount()
            val badgeTextView = findViewById<AppCompatTextView>(R.id.badgeTextView)
            badgeTextView.visibility = if (unconfirmedCount > 0) View.VISIBLE else View.GONE
            badgeTextView.text = unconfirmedCount.toString()
            findViewById<MaterialTextView>(R.id.titleTextView).text = getString(R.string.rt_trips_unconfirmed_tab_title)
        }.also {
            // If the tab is missing, the inflated view is simply dropped.
            requireView().findViewById<TabLayout>(R.id.tripsTabLayout).getTabAt(DEFAULT_INDEX)?.apply {
                 customView = it
            }
        }


        // The confirmed tab never shows a badge.
        LayoutInflater.from(requireContext()).inflate(R.layout.custom_tab_trips, null).apply {
            val badgeTextView = findViewById<AppCompatTextView>(R.id.badgeTextView)
            badgeTextView.visibility = View.GONE
            findViewById<MaterialTextView>(R.id.titleTextView).text = getString(R.string.rt_trips_confirmed_tab_title)
        }.also {
            requireView().findViewById<TabLayout>(R.id.tripsTabLayout).getTabAt(1)?.apply {
                 customView = it
            }
        }

        requireView().findViewById<TabLayout>(R.id.tripsTabLayout).run {
            addOnTabSelectedListener(TabSelectionListener(this@TripsHolderFragment))
        }

        // The same index drives both the pager page and the tab indicator.
        viewModel.selectedTab.also { selectedTabIndex ->
            requireView().findViewById<ViewPager2>(R.id.tripsViewPager).run {
                // The page can only be selected once the pager has been laid out
                if (isLaidOut && !isLayoutRequested) {
                    setCurrentItem(selectedTabIndex, true)
                } else {
                    // If the pager is not laid out yet, TabScrollListener applies the selection
                    // after layout.
                    addOnLayoutChangeListener(TabScrollListener(this@TripsHolderFragment, selectedTabIndex))
                }
            }
            requireView().findViewById<TabLayout>(R.id.tripsTabLayout).setScrollPosition(selectedTabIndex, 0f, true, true)
        }.also {
            requireView().findViewById<SwipeRefreshLayout>(R.id.rtSwipeRefreshLayout)
                .setOnRefreshListener { viewModel.pullForRefresh() }
        }
    }

    /** The view of this screen with the given id (the tab listeners' lookup). */
    fun getCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Called by the mediator for each position; the cast requires the pager adapter to be a
     * TripsPagerAdapter.
     */
    private fun configureTabs(tab: TabLayout.Tab, position: Int) {
        tab.text = (requireView().findViewById<ViewPager2>(R.id.tripsViewPager).adapter as TripsPagerAdapter)
            .titles[position]
    }

    /**
     * Reads the current size of the unconfirmed list at each call, so the badge reflects the
     * latest load.
     */
    private fun getUnconfirmedCount(): Int =
        viewModel.unconfirmedTrips.items().size

    private fun handleRTTripsHolderCommand(command: RTTripsHolderCommand) {
        when(command){
            is TripsLoadedCommand -> {
                // Ends the spinner started by pull-to-refresh.
                requireView().findViewById<SwipeRefreshLayout>(R.id.rtSwipeRefreshLayout).isRefreshing = false
                requireView().findViewById<TabLayout>(R.id.tripsTabLayout).getTabAt(DEFAULT_INDEX)?.customView
                    ?.run {
                    // Applies the same visibility rule as the initial badge; a missing custom view
                    // or badge leaves the tab unchanged.
                    findViewById<AppCompatTextView>(R.id.badgeTextView)?.visibility = if(getUnconfirmedCount() > 0) View.VISIBLE else View.GONE
                    findViewById<AppCompatTextView>(R.id.badgeTextView)?.text = getUnconfirmedCount().toString()
                }
            }
            is DefaultRole -> {
                (childFragmentManager.fragments[DEFAULT_INDEX] as? UnconfirmedTripsFragment)
                    ?.run {
                        getViewModel()
                            .bannerVisibility.set(Visibility.GONE)
                    }
            }
        }
    }

    /**
     * Every command is cast to SimpleCommand, which throws for any other type. ViewCommands go to
     * the base handleCommand, RTTripsHolderCommands go to the lambda, and all others are only
     * logged.
     */
    class CommandObserver(fragment: BaseFragment, private val handler: (RTTripsHolderCommand) -> Unit) : FragmentBoundHandler<Command>(
        fragment
    ) {
        override fun deliverCommand(command: Command) {
            when (val _command = command as SimpleCommand) {
                is ViewCommand -> handleCommand(_command)
                is RTTripsHolderCommand -> handler(_command)
                else -> LOG.app.i("Command $_command is not handled")
            }
        }
    }

    companion object {
        /**
         * Index of the unconfirmed page and tab.
         */
        const val DEFAULT_INDEX = 0
    }
}
