/*
 * Reports a URL load to analytics together with the remote config's targeted app URLs.
 */
package login

import com.calnoto.consumer.data.remoteconfig.RemoteConfig

class ExternalBrowserConfigHandler(
   private val viewModel: LoginViewModel,
   private val url: String) {
   suspend operator fun invoke(config: RemoteConfig) {
      viewModel.analyticsRepo.trackUrlLoadEvent(url, config.targetedAppUrls)
   }
}
