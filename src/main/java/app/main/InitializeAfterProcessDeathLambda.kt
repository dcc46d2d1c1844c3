/*
 * Refreshes remote config through the view model's repository without tracking an app start.
 */
package app.main

public class InitializeAfterProcessDeathLambda(
    private val viewModel: MainViewModel,
) {
    public suspend fun invoke() {
        viewModel.remoteConfigRepo.updateRemoteConfig(trackAppStart = false)
    }
}
