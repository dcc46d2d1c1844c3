/*
 * Sends a null push token through the view model's push notifications repository.
 */
package app.main

public class RegisterPushNotificationsLambda(
    private val viewModel: MainViewModel,
) {
    public suspend fun invoke() {
        viewModel.pushNotificationsRepo.sendPushToken(token = null)
    }
}
