/*
 * Shows a force-upgrade screen bound to a SplashViewModel and reacts to that view model's command
 * stream. Commands reach the observer set up in onCreateView: view commands go to
 * handleViewCommand, NullViewModel opens the store link through openPlayStore, and any other
 * command is only logged. Creating the view also records an analytics load event.
 */
package com.calnoto.consumer.presentation.forceupgrade

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SimpleLayoutBinding
import app.command.Command
import app.command.ViewCommand
import app.forceupgrade.ForceUpgradeBase
import app.forceupgrade.NullViewModel
import app.forceupgrade.SplashViewModel
import app.daltavia.FragmentBoundHandler
import app.fragment.BaseFragment
import analytics.AnalyticsScreen
import com.solvobex.pm.internet.mobile.android.libertymutual.BuildConfig
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.logging.LOG
import base.sharedStateViewModel

class ForceUpgradeFragment : BaseFragment() {

    /**
     * The view model is requested with an empty argument array, so it gets no values from this
     * fragment's arguments.
     */
    private val viewModel: SplashViewModel by sharedStateViewModel { emptyArray() }

    /**
     * The match has only one branch, so any other ForceUpgradeBase subtype must be added here
     * or it is ignored.
     */
    private fun handleForceUpgradeCommand(command: ForceUpgradeBase) {
        when (command) {
            is NullViewModel -> openPlayStore()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SimpleLayoutBinding.inflate(inflater, container, false).apply {
            setViewModel(this@ForceUpgradeFragment.viewModel)
            // Observing with viewLifecycleOwner ties the subscription to the view, so commands
            // stop arriving after onDestroyView and a fresh observer is added whenever the view is
            // recreated.
            this@ForceUpgradeFragment.viewModel.commands.observe(
                viewLifecycleOwner,
                object : FragmentBoundHandler<Command>(this@ForceUpgradeFragment) {
                    override fun deliverCommand(command: Command) {
                        // Branches are tried in order, so a command that is both a ViewCommand and
                        // a ForceUpgradeBase only reaches handleViewCommand.
                        when (command) {
                            is ViewCommand -> handleViewCommand(command)
                            is ForceUpgradeBase -> handleForceUpgradeCommand(command)
                            else -> LOG.app.w("Command $command is not handled")
                        }
                    }
                }
            )
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.analyticsRepo.trackLoadEvent(AnalyticsScreen.FORCE_UPGRADE_SCREEN)
    }

    private fun openPlayStore() {
        val intent = Intent(Intent.ACTION_VIEW)
        // The URL resource is formatted with this build's application id, so each build variant
        // links with its own id.
        val uri =
            Uri.parse(getString(R.string.force_upgrade_play_store_url, BuildConfig.APPLICATION_ID))

        intent.data = uri
        // Setting the package limits resolution to that one app; if no activity there handles the
        // intent, startActivity throws ActivityNotFoundException.
        intent.`package` = getString(R.string.force_upgrade_play_store_package)

        startActivity(intent)
    }
}
