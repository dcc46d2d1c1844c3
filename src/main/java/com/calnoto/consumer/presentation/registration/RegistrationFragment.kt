/*
 * Shows the registration screen as a list backed by the dashboard view model, which is
 * parameterized with the initial-load flag from navigation arguments. On view creation it loads
 * registration data, may force a timeout, records analytics, and may skip straight to the
 * dashboard when skipping is allowed and the user is authorized. List contents arrive as commands
 * through a dispatcher that feeds the adapter. When the user state is account-locked, an alert
 * offers dismissal or a path to get a new code.
 */
package com.calnoto.consumer.presentation.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsScreen
import app.auth.state.RtUserState
import app.binding.RecyclerButtonBinding
import app.command.NavigateWithAction
import app.dashboard.BrideTiaDashboardViewModel
import app.dashboard.RegistrationFragmentArgs
import app.dashboard.ToBrideTiaDashboardAction
import app.dashboard.clearResourceSummary
import app.dashboard.forceTimeoutUser
import extensions.createAlertDialog
import app.registration.list.RegistrationAdapter
import app.tracking2.RegistrationElement
import app.ui.AlertDialogAction
import app.fragment.BaseFragment
import base.viewModel
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.logging.LOG

class RegistrationFragment : BaseFragment() {

    val viewModel: BrideTiaDashboardViewModel by viewModel<BrideTiaDashboardViewModel> {
        val args = RegistrationFragmentArgs.fromBundle(requireArguments())
        arrayOf<Any?>(args.isInitialLoad)
    }

    /**
     * One adapter per fragment instance, created on first use and kept across view recreations.
     */
    private val adapter by lazy {
        RegistrationAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            RecyclerButtonBinding.inflate(inflater, container, false).apply {
                setViewModel(this@RegistrationFragment.viewModel)
            }

        // Observation is scoped to the view lifecycle, so the dispatcher stops delivering when the
        // view is destroyed; SubmitItems commands reach handleRegistrationCommand.
        viewModel.commands.observe(
            viewLifecycleOwner,
            RegistrationCommandDispatcher(this, ::handleRegistrationCommand)
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Clears the adapter before the view is torn down so the discarded RecyclerView is not
        // held by the fragment-owned adapter.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            loadRegistration()

            if (shouldForceTimeout()) {
                forceTimeoutUser()
            }

            analytics.trackLoadEvent(AnalyticsScreen.REGISTRATION_SCREEN)
            clearResourceSummary()
            updateAdapter(viewModelScope)

            // Identity comparison against the state constant; when it matches and skipping is
            // allowed, the dashboard is opened, still before the adapter is attached below.
            if (allowsSkip && stateManager.state === RtUserState.AUTHORIZED) {
                NavHostFragment.findNavController(this@RegistrationFragment).navigate(
                    ToBrideTiaDashboardAction(allowsSkip)
                )
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Checked on each view creation, so the dialog reappears whenever the view is recreated
        // while the account stays locked.
        if (viewModel.rtUserState.state === RtUserState.ACCOUNT_LOCKED) {
            val errorDescription = getString(R.string.rt_account_error_description)
            val codeCta = getString(R.string.rt_account_error_code_cta)
            val newCodeAction = AlertDialogAction(codeCta) {
                viewModel.let {
                    it.trackRegistrationClick(RegistrationElement.NEED_A_NEW_CODE_LINK)
                    // Posting to the same commands stream lets the dispatcher observed above carry
                    // out the navigation.
                    it.commands.value = NavigateWithAction(ActionOnlyNavDirections(R.id.toBrideTiaActivationRecoverAction))
                }
            }

            // Dismiss has no action; the positive button records the click and navigates to code
            // recovery.
            createAlertDialog(
                getString(R.string.rt_account_error_title),
                errorDescription,
                negativeAction = AlertDialogAction(getString(R.string.rt_dismiss), null),
                positiveAction = newCodeAction,
                cancelable = true
            ).show()
            LOG.telematics.i("Error dialog shown to user with message: $errorDescription")
        }
    }

    /**
     * This when is an expression with no else branch, so each new RegistrationCommand subtype
     * needs a branch here.
     */
    private fun handleRegistrationCommand(command: RegistrationCommand) = when (command) {
        is RegistrationCommand.SubmitItems -> adapter.submitList(command.items)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
