/*
 * Clears the login session through the view model's login repository, passing isUserLoggedIn as
 * false.
 */
package app.main

public class ResetUserLambda(
    private val viewModel: MainViewModel,
) {
    public suspend fun invoke() {
        viewModel.loginRepo.clearSession(isUserLoggedIn = false)
    }
}
