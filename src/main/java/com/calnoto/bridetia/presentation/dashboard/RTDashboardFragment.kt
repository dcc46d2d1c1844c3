package com.calnoto.bridetia.presentation.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DashboardBinding
import app.command.Command
import app.command.ViewCommand
import app.daltavia.FragmentBoundHandler
import app.dashboard2.DashboardBackPressCallback
import app.dashboard2.DashboardErrorAction
import app.dashboard2.DashboardFragmentArgs
import app.dashboard2.DashboardViewModel
import app.dashboard2.NavigateToPermissionScreenAction
import app.dashboard2.OpenSettingsAction
import app.dashboard2.UpdateDashboardListAction
import app.dashboard.actions.DashboardAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.fragment.BaseFragment
import app.navigation.PermissionAction
import base.viewModel
import com.calnoto.consumer.data.logging.LOG
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import extensions.createAlertDialog

/**
 * The driving program's dashboard (destination rtDashboardFragment of brideTiaDashboardNavigation,
 * layout fragment_rt_dashboard): no file held it; written from its callers (DashboardFragmentArgs,
 * DashboardViewModelInitializer's parameters, DashboardBackPressCallback, the dashboard2 commands).
 * The view model posts the list and the navigation; this screen shows and carries them out.
 */
class RTDashboardFragment : BaseFragment() {

    private val args: DashboardFragmentArgs by lazy { DashboardFragmentArgs.fromBundle(arguments ?: Bundle()) }

    /** Koin's DashboardViewModelInitializer: MainViewModel, display item, forwardToCoreApp, isInitialLoad. */
    val viewModel: DashboardViewModel by viewModel { arrayOf(args.displayItem, args.forwardToCoreApp, args.isInitialLoad) }

    private val dashboardAdapter: DashboardAdapter by lazy { DashboardAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<DashboardBinding>(inflater, R.layout.fragment_rt_dashboard, container, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.dashboardRecyclerView).run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = dashboardAdapter
        }
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.rtSwipeRefreshLayout)
        refresh.setOnRefreshListener { viewModel.refresh() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, DashboardBackPressCallback(this))
        viewModel.commands.observe(viewLifecycleOwner, object : FragmentBoundHandler<Command>(this) {
            override fun deliverCommand(command: Command) {
                when (command) {
                    is ViewCommand -> handleCommand(command)
                    is UpdateDashboardListAction -> {
                        refresh.isRefreshing = false
                        dashboardAdapter.submitList(command.dashboardListItems)
                    }
                    is NavigateToPermissionScreenAction ->
                        NavHostFragment.findNavController(this@RTDashboardFragment).navigate(PermissionAction(command.permissionDisplayStyle))
                    is OpenSettingsAction -> startActivity(Intent(command.action))
                    is DashboardErrorAction -> createAlertDialog(command.title, command.message, app.ui.AlertDialogAction(command.positiveText) {}).show()
                    else -> LOG.app.e("Command $command is not handled")
                }
            }
        })
        viewModel.analytics.trackLoadEvent(analytics.AnalyticsScreen.RT_DASHBOARD_SCREEN)
        viewModel.checkPermissions()
    }

    override fun onDestroyView() {
        requireView().findViewById<RecyclerView>(R.id.dashboardRecyclerView).adapter = null
        super.onDestroyView()
    }
}
