package claims

import app.remoteconfig.collectRemoteConfig
import com.calnoto.consumer.data.remoteconfig.TargetedUrls
import kotlinx.coroutines.CoroutineScope

/**
 * Started by the claims screen's "should I file" card before it opens [urls]: logs the URL load
 * against the remote config's current targeted URLs.
 */
class ShouldFileCoroutine(
    private val viewModel: ClaimsViewModel,
    private val urls: TargetedUrls,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.remoteConfigRepo.collectRemoteConfig {
            viewModel.analyticsRepo.trackUrlLoadEvent(urls.pattern, it.targetedAppUrls)
        }
    }
}
