/*
 * Collects remote config and hands it to a handler that tracks the URL load with it.
 */
package login

import app.remoteconfig.collectRemoteConfig

class TrackExternalBrowserHandler(
   private val viewModel: LoginViewModel,
   private val url: String) {
   suspend operator fun invoke() {
      viewModel.remoteConfigRepository
         .collectRemoteConfig(ExternalBrowserConfigHandler(viewModel, url)::invoke)
   }
}
