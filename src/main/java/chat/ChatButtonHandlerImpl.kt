/*
 * Shows the chat button only when the remote config toggle, the login state and the current
 * chat-active value all allow it.
 */
package chat

import analytics.AnalyticsRepository
import app.chat.ChatEventsBroadcaster
import app.chat.ChatRepository
import app.chat.EngagementStateHolder
import app.login.LoginRepo
import app.remoteconfig.LandingDataSource
import app.remoteconfig.collectRemoteConfig

internal class ChatButtonHandlerImpl(
    chatEventsBroadcaster: ChatEventsBroadcaster,
    analyticsRepo: AnalyticsRepository,
    private val chatRepo: ChatRepository,
    private val remoteConfigRepo: LandingDataSource,
    private val loginRepo: LoginRepo,
    chatClient: EngagementStateHolder,
) : ChatButtonHandler(
    chatEventsBroadcaster = chatEventsBroadcaster,
    analyticsRepo = analyticsRepo,
    chatRepo = chatRepo,
    chatClient = chatClient,
) {

    override suspend fun canDisplayChatButton(): Boolean {
        // Stays false if the config collection delivers nothing. Each delivered value overwrites
        // it, so the last one wins.
        var canDisplay = false
        remoteConfigRepo.collectRemoteConfig {
            // All three must hold: chat enabled and logged in but with an inactive chat gives
            // false.
            canDisplay = it.appToggles.isChatEnabled
                && loginRepo.isLoggedIn()
                && chatRepo.observeChatActive().value
        }
        return canDisplay
    }
}
