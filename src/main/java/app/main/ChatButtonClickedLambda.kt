/*
 * Passes a chat button click to the view model's chat button handler, along with its events, app
 * state and remote config.
 */
package app.main

public class ChatButtonClickedLambda(
    private val viewModel: MainViewModel,
) {
    public suspend fun invoke() {
        viewModel.chatButtonHandler.onChatButtonClicked(
            commandEvent = viewModel.events,
            screen = viewModel.appState,
            landingDataSource = viewModel.remoteConfigRepo,
        )
    }
}
