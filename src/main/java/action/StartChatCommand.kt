package action

import app.command.Command

/**
 * Asks MainActivity to open the chat SDK's ChatActivity on the chat queue [queueId] (posted by
 * chat.ChatButtonHandler.onChatButtonClicked once the remote chat configuration is fetched).
 */
data class StartChatCommand(val queueId: String) : Command()
