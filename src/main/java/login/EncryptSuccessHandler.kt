/*
 * Logs the user out through the login repository when invoked.
 */
package login

class EncryptSuccessHandler(private val viewModel: LoginViewModel) {
   suspend operator fun invoke() {
      viewModel.loginRepository.logout()
   }
}
