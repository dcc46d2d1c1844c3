/*
 * Fetches the chat configuration and uses its key, secret and site id to initialise the widgets
 * SDK. The region is fixed to US, and the application context is used. `onReady` runs afterwards.
 */
package app.chat

import app.remoteconfig.LandingDataSource
import com.zenrolix.androidsdk.SiteApiKey
import com.zenrolix.widgets.GliaWidgets
import com.zenrolix.widgets.GliaWidgetsConfig
import com.calnoto.consumer.data.remoteconfig.ChatConfiguration

class GliaInitializer(
    private val provider: ChatRemoteConfigInitializerImpl,
    private val config: LandingDataSource,
    private val onReady: () -> Unit
) {

    suspend fun initGlia() {
        val chatConfig: ChatConfiguration = provider.chatRepo.fetchConfiguration(config)
        GliaWidgets.init(
            GliaWidgetsConfig.Builder()
                .setSiteApiKey(SiteApiKey(chatConfig.key, chatConfig.secret))
                .setSiteId(chatConfig.siteId)
                .setRegion(GliaWidgetsConfig.Regions.US)
                .setContext(provider.app.applicationContext)
                .build()
        )
        // If fetching or `init` throws, the exception propagates and `onReady` is never called.
        onReady()
    }
}
