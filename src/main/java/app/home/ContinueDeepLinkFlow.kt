/*
 * Posts a deep-link navigation command once the home view model's commands event has an active
 * observer.
 */
package app.home

import app.command.CommandLiveEvent
import app.command.NavigateWithAction
import app.navigation.DeepLinkLoadAction
import com.calnoto.consumer.data.deeplink.DeepLink
import kotlinx.coroutines.flow.collect

class ContinueDeepLinkFlow(
    private val viewModel: HomeViewModel,
    private val link: DeepLink,
) {
    suspend fun run() {
        viewModel.commands.observersState
            .collect { state ->
                if (state == CommandLiveEvent.ObservedState.OBSERVED) {
                    val deepLinkAction = DeepLinkLoadAction(link)
                    viewModel.commands.value = NavigateWithAction(deepLinkAction)
                }
            }
    }
}
