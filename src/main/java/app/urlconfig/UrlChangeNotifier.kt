@file:JvmName("UrlChangeNotifier")

package app.urlconfig

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine DefaultUrlConfig.setEnvironment launches: it emits the new base URL, then the new
 * access-token URL, each on its own flow. Both emits suspend until the current collectors take them.
 */
fun notifyUrlChange(config: DefaultUrlConfig): suspend CoroutineScope.() -> Unit = {
    config.baseUrlChannel.emit(config.baseUrl)
    config.accessTokenChannel.emit(config.accessTokenUrl)
}
