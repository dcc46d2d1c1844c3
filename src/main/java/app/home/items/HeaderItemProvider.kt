package app.home.items

import app.auth.state.RtUserState
import app.cards.CardContent
import app.command.CommandLiveEvent
import app.command.SimpleCommand

interface HeaderItemProvider {
    /**
     * Suspends until the list of header cards is ready.
     */
    suspend fun fetchHeaderItems(commandLiveEvent: CommandLiveEvent<SimpleCommand>, rtOnboardingEnabled: Boolean): List<CardContent>

    /**
     * The callback receives the notification the user dismissed.
     */
    fun buildHeaderItems(commandLiveEvent: CommandLiveEvent<SimpleCommand>, pushNotificationsEnabled: Boolean, policyAlertsEnabled: Boolean, rtPermissionsCorrect: Boolean, rtUserState: RtUserState, dismissNotificationCallback: (NotificationText) -> Unit): List<CardContent.NotificationCard>

    /**
     * The number becomes the badge count, and it also decides where a click navigates.
     */
    fun buildHeaderButton(number: Int, commandLiveEvent: CommandLiveEvent<SimpleCommand>): CardContent.BrideTiaCard
}
