package login

import app.remoteconfig.RemoteConfigCollector

class TrackExternalBrowserHandler(
   private val viewModel: LoginViewModel,
   private val url: String) {
   suspend operator fun invoke() {
      // Passes the config to the handler, which records the URL load.
      RemoteConfigCollector
         .collectRemoteConfig(viewModel.remoteConfigRepository, ExternalBrowserConfigHandler(viewModel, url)::invoke)
   }
}
