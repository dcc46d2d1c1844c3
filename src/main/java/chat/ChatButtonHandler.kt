/*
 * Shared chat button logic. It exposes the engagement state and the chat-active flow, and leaves
 * the display decision to subclasses. On a click it fetches the chat configuration, broadcasts the
 * start, tracks the click and then emits StartChatCommand with the queue id.
 */
package chat

import app.command.Command
import action.StartChatCommand
import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import app.chat.ChatEventsBroadcaster
import app.chat.ChatRepository
import app.chat.EngagementStateHolder
import app.command.CommandLiveEvent
import app.remoteconfig.LandingDataSource
import app.tracking2.ChatStartButton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal abstract class ChatButtonHandler(
    private val chatEventsBroadcaster: ChatEventsBroadcaster,
    private val analyticsRepo: AnalyticsRepository,
    private val chatRepo: ChatRepository,
    chatClient: EngagementStateHolder,
) {

    /**
     * Engagement state from the chat client, kept apart from the suspend canDisplayChatButton
     * check.
     */
    val canDisplayChatButton: StateFlow<Boolean> = chatClient.observeEngaged()

    val chatButtonState: Flow<Boolean> = chatRepo.observeChatActive()

    abstract suspend fun canDisplayChatButton(): Boolean

    suspend fun onChatButtonClicked(
        commandEvent: CommandLiveEvent<Command>,
        screen: AnalyticsScreen,
        landingDataSource: LandingDataSource,
    ) {
        // If fetchConfiguration throws, none of the later steps run, so no broadcast, tracking or
        // command happens.
        val queueId =
            chatRepo.fetchConfiguration(landingDataSource).queueId
        // Broadcast the event after queueId fetched successfully
        chatEventsBroadcaster.onStart()
        analyticsRepo.trackClickEvent(ChatStartButton.START_BUTTON, screen)
        // Setting the live event last means observers receive the command only after analytics has
        // been recorded.
        commandEvent.value = StartChatCommand(queueId)
    }
}
