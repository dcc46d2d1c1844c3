/*
 * Builds the ordered card list for one metadata snapshot. createHomeItems switches to the injected
 * dispatcher and starts five async jobs at once: header, notifications, brideTia item, resource
 * summaries and static items. It then joins their results in display order. withContext returns
 * only when every child has finished, so a failure in one job cancels the others and is rethrown
 * to the caller.
 */
package app.home.items

import app.auth.state.RtUserState
import app.cards.CardContent
import app.command.CommandLiveEvent
import app.command.SimpleCommand
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class HomeItemsBuilderImpl(private val coroutineDispatcher: CoroutineDispatcher,
                           private val headerBuilder: HeaderButtonsLoader,
                           private val staticItemBuilder: HeaderItemProvider,
                           private val resourceSummaryItemBuilder: ResourceSummarizer
) : HomeItemBuilder {
    override suspend fun createHomeItems(
            homeItemMetadata: HomeItemMetadata,
            onError: (NotificationText) -> Unit,
            command: CommandLiveEvent<SimpleCommand>): List<CardContent> {

        return withContext(coroutineDispatcher) {
            val headerButton: Deferred<CardContent.Header> = async {
                headerBuilder.loadHeaderButtons(
                        homeItemMetadata.userFirstName,
                        homeItemMetadata.isIdCardEnabled,
                        homeItemMetadata.idCardCount,
                        homeItemMetadata.policyIdCards,
                        command
                )
            }
            val notificationItems: Deferred<List<CardContent>> = async {
                staticItemBuilder.buildHeaderItems(command,
                        homeItemMetadata.areNotificationsEnabled,
                        homeItemMetadata.isNotificationsReminderDismissed,
                        homeItemMetadata.areRequiredRTPermissionsGranted,
                        homeItemMetadata.brideTiaUserState,
                        onError)
            }
            // This card is built for every snapshot, even when the branch below drops it for users
            // who are not authorized.
            val brideTiaItem: Deferred<CardContent> = async { staticItemBuilder.buildHeaderButton(homeItemMetadata.unconfirmedBrideTiaTrips, command) }
            val resourceSummaries: Deferred<ResourceSummaryItems> = async { resourceSummaryItemBuilder.summarize(homeItemMetadata.resourceSummaryItems, command) }
            val staticItems: Deferred<List<CardContent>> = async { staticItemBuilder.fetchHeaderItems(command, homeItemMetadata.isPolicyListEnabled) }

            // This is awaited first because both branches split its result around the static
            // items.
            val resourceSummary = resourceSummaries.await()
            // The right-track item is only shown to authorized right-track users.
            if (homeItemMetadata.brideTiaUserState != RtUserState.AUTHORIZED) {
                // The order is header, notifications, beforeStaticItems, static items, then
                // afterStaticItems. For example, 2 notifications, 1 before item, 3 static items
                // and 0 after items give 7 cards.
                listOf(headerButton.await()) + notificationItems.await() + resourceSummary.beforeStaticItems + staticItems.await() + resourceSummary.afterStaticItems
            } else {
                // Authorized users get the same order with the brideTia card inserted right after
                // the notifications, which makes the list one card longer.
                listOf(headerButton.await()) + notificationItems.await() + brideTiaItem.await() + resourceSummary.beforeStaticItems + staticItems.await() + resourceSummary.afterStaticItems
            }
        }
    }
}
