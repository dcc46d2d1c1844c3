package app.deeplink2

import com.calnoto.consumer.data.deeplink.DeepLink

/** The first action for a deep link; each starter (ID cards, policy list, web pages) answers for its links. */
interface DeepLinkStarter {
    suspend fun start(deepLink: DeepLink): DeepLinkAction
}
