package app.home.items

import app.cards.CardContent
import app.command.CommandLiveEvent
import app.command.SimpleCommand

/**
 * Suspending call that turns one metadata snapshot into cards. Notification text is reported
 * through the callback rather than returned.
 */
interface HomeItemBuilder {
    suspend fun createHomeItems(homeItemMetadata: HomeItemMetadata, onError: (NotificationText) -> Unit, command: CommandLiveEvent<SimpleCommand>): List<CardContent>
}
