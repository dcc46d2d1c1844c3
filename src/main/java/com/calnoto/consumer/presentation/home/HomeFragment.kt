/*
 * Hosts the home card list. It builds its view model from the navigation arguments, binds it to a
 * list layout and sends its commands through HomeCommandRouter to a HomeFragmentCommandHandler.
 * Once the view exists, it shows a one-time error dialog if the user state is CMT_FAIL, records an
 * analytics load event, wires pull-to-refresh and attaches scroll handling, decoration and the
 * adapter to the RecyclerView. onDestroyView detaches that adapter again.
 */
package com.calnoto.consumer.presentation.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.state.RtUserState
import app.binding.ListScreenBinding
import app.cards.HomeListAdapter
import extensions.createAlertDialog
import app.home.HomeCommandRouter
import app.home.HomeFragmentArgs
import app.home.HomeFragmentCommandHandler
import app.home.HomeViewModel
import app.ui.AlertDialogAction
import app.fragment.BaseFragment
import base.sharedStateViewModel
import analytics.AnalyticsScreen
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.logging.LOG
import ui.scroll.ScrollStateListener
import ui.scroll.TransparentStyledView

class HomeFragment : BaseFragment() {

    /**
     * requireArguments throws IllegalStateException if the fragment was created without an
     * arguments bundle, and the four values are passed in this order.
     */
    val viewModel: HomeViewModel by sharedStateViewModel(
            args = {
                HomeFragmentArgs.fromBundle(requireArguments()).run {
                    arrayOf(
                            isFromLogin,
                            isFromTutorial,
                            forwardToBrideTia,
                            deepLink
                    )
                }
            }
    )

    /**
     * The adapter is created lazily once per fragment instance and outlives each view, which is
     * why onDestroyView clears it from the RecyclerView.
     */
    val adapter: HomeListAdapter by lazy { HomeListAdapter() }

    private fun showErrorDialog() {
        val alertDialogAction = AlertDialogAction(
            getString(R.string.rt_tc_error_dismiss),
            null
        )
        val alertDialogMessage = getString(R.string.rt_activation_cmt_error_message_eservice_flow)
        createAlertDialog(
            getString(R.string.rt_tc_error_title),
            alertDialogMessage,
            alertDialogAction,
            cancelable = false
        ).show()
        // The log line records the same resource text the user sees in the dialog.
        LOG.telematics.e("Error dialog shown to user with message: $alertDialogMessage")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return ListScreenBinding.inflate(inflater, container, false).apply {
            // Although this call sits inside apply on the binding, it resolves to the fragment, so
            // it opts the fragment into options-menu callbacks.
            setHasOptionsMenu(true)
            setViewModel(this@HomeFragment.viewModel)

            val commandHandler = HomeFragmentCommandHandler(this@HomeFragment)
            // The router is observed with viewLifecycleOwner, so it only gets commands while the
            // view exists; a new handler and router are created with each view.
            this@HomeFragment.viewModel.commands.observe(viewLifecycleOwner, HomeCommandRouter(this@HomeFragment, commandHandler))
        }.root
    }

    override fun onDestroyView() {
        // Clearing the adapter before super.onDestroyView drops the RecyclerView's reference to
        // the long-lived adapter, so the adapter does not keep the destroyed view hierarchy
        // reachable.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state comes from the repository, not from saved instance state, so the dialog
        // appears on whichever view creation first sees CMT_FAIL, including one after recreation.
        if((viewModel.rtUserStateRepo.state == RtUserState.CMT_FAIL)) {
            showErrorDialog()
            // Show the error once, then reset the user to unauthorized
            viewModel.rtUserStateRepo.state = RtUserState.UNAUTHORIZED
        }
        viewModel.analyticsRepo.trackLoadEvent(AnalyticsScreen.HOME_SCREEN)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            // A pull to refresh asks the view model to reload the cards and the policy; the list
            // updates through the binding.
            setOnRefreshListener { viewModel.updateHomeListItems(maintenanceInfoHidden = true, withShimmer = true) }
        }

        // The listener, decoration and adapter are added on each view creation; because each view
        // has a new RecyclerView, they do not pile up.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            addOnScrollListener(ScrollStateListener(viewModel))
            addItemDecoration(TransparentStyledView(requireContext()))
            adapter = this@HomeFragment.adapter
        }
    }
}
