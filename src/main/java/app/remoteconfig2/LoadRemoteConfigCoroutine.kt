/*
 * Collects the remote config state flow and turns each finished state into a navigation command on
 * the view model. A successful config is checked against its minimum supported version: an older
 * app goes to the forced upgrade action, any other to LoadAction carrying allowUpgradeCheck.
 * Unavailable and Failed both go to ToGarreVelAction with different GarreVelType values, and
 * Loading and Idle do nothing.
 */
package app.remoteconfig2

import androidx.navigation.ActionOnlyNavDirections
import app.command.NavigateWithAction
import app.remoteconfig.RemoteConfigState
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.presentation.garrevel.GarreVelType
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.max

class LoadRemoteConfigCoroutine(
    private val viewModel: RemoteConfigLoadingViewModel
) {

    suspend fun load() {
        // Every state the flow emits passes through the collector below, for as long as this
        // collection runs.
        viewModel.remoteConfigRepo.getTabFlow()
            .collect(RemoteConfigStateCollector(viewModel))
    }

    class RemoteConfigStateCollector(
        private val viewModel: RemoteConfigLoadingViewModel
    ) : FlowCollector<RemoteConfigState> {

        override suspend fun emit(value: RemoteConfigState) {
            val rcState = value
            // Check if update should be skipped
            if (viewModel.skipNextUpdate) {
                viewModel.skipNextUpdate = false
                return
            }

            when (rcState) {
                is RemoteConfigState.Successful -> {
                    val serverAppVersion = rcState.remoteConfig.minimumSupportedVersion.minimumVersion
                    val appVersion = "7.11.0"

                    // Is the current app version below the minimum allowed?
                    val serverVersionParts = serverAppVersion.split(".")
                    val appVersionParts = appVersion.split(".")
                    // The loop covers the longer of the two versions; a missing part counts as 0,
                    // so "7.11" and "7.11.0" compare equal.
                    val versionIndices = max(appVersionParts.size, serverVersionParts.size)
                    var forceUpgrade = false
                    for (i in 0 until versionIndices) {
                        // A part that is not a number makes toInt throw NumberFormatException out
                        // of emit.
                        val serverNum = serverVersionParts.getOrNull(i)?.toInt() ?: 0
                        val appNum = appVersionParts.getOrNull(i)?.toInt() ?: 0
                        if (appNum < serverNum) {
                            forceUpgrade = true
                        }
                        // The first differing part decides: server "7.12" against app "7.11.0"
                        // stops at the second part with 11 < 12 and forces the upgrade, while
                        // server "7.10.5" stops there with 11 > 10 and does not.
                        if (appNum != serverNum) {
                            // Need to break out of this loop if a difference is found
                            break
                        }
                    }
                    if (forceUpgrade) {
                        // Below the minimum required for the app, so go to the upgrade screen
                        viewModel.commands.value =
                            NavigateWithAction(ActionOnlyNavDirections(R.id.forceUpgradeAction))
                    } else {
                        // Good to go - allow the rest of the logic
                        val update = viewModel.allowUpgradeCheck
                        // Only a config that passed the version check reaches this command.
                        viewModel.commands.value = NavigateWithAction(LoadAction(update))
                    }
                }
                RemoteConfigState.Unavailable -> {
                    val errorArgs = GarreVelType.INTERNET_CONNECTION
                    viewModel.commands.value =
                        NavigateWithAction(ToGarreVelAction(errorArgs))
                }
                RemoteConfigState.Failed -> {
                    val errorArgs = GarreVelType.SERVER
                    viewModel.commands.value =
                        NavigateWithAction(ToGarreVelAction(errorArgs))
                }
                RemoteConfigState.Loading,
                RemoteConfigState.Idle -> {
                    // Nothing to do in these states
                }
            }
        }
    }

}
