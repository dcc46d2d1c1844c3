/*
 * Turns a stream of home metadata into a stream of card lists. getHomeItems asks the header state
 * source for its metadata flow and wraps it in HomeItemsFlow. Collecting that flow passes each
 * metadata value to HomeItemCollector, which calls the builder and emits the resulting list
 * downstream. The wrapper is cold: the source is observed again on every collect.
 */
package app.home.items

import app.cards.CardContent
import app.command.CommandLiveEvent
import app.command.SimpleCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeItemProviderImpl(private val homeItemDataAggregator: HeaderStateSource,
                           private val homeItemsBuilder: HomeItemBuilder
) : HomeItemListProvider {
    override fun getHomeItems(
            enabledIdCard: Boolean,
            enabledPolicyList: Boolean,
            enabledBrideTia: Boolean,
            onError: (NotificationText) -> Unit,
            command: CommandLiveEvent<SimpleCommand>): Flow<List<CardContent>> {
        // The three flags only configure the source flow, and no observation starts until a caller
        // collects the returned flow.
        return homeItemDataAggregator.observeHeaderState(enabledIdCard, enabledPolicyList, enabledBrideTia).toHomeItems(onError, command)
    }

    private fun Flow<HomeItemMetadata>.toHomeItems(onError: (NotificationText) -> Unit, command: CommandLiveEvent<SimpleCommand>): Flow<List<CardContent>> {
        // Passing the enclosing provider lets the nested collector reach the private
        // homeItemsBuilder.
        return HomeItemsFlow(this, this@HomeItemProviderImpl, onError, command)
    }

    // Maps every metadata emission to the list of home items built from it.
    private class HomeItemsFlow(
            private val homeItemMetadataFlow: Flow<HomeItemMetadata>,
            private val provider: HomeItemProviderImpl,
            private val onError: (NotificationText) -> Unit,
            private val command: CommandLiveEvent<SimpleCommand>) : Flow<List<CardContent>> {
        override suspend fun collect(collector: FlowCollector<List<CardContent>>) {
            // Values are handled one at a time, because emit suspends until the built list has
            // been delivered downstream.
            homeItemMetadataFlow.collect(HomeItemCollector(collector, provider, onError, command))
        }

        private class HomeItemCollector(
                private val collector: FlowCollector<List<CardContent>>,
                private val provider: HomeItemProviderImpl,
                private val onError: (NotificationText) -> Unit,
                private val command: CommandLiveEvent<SimpleCommand>)
            : FlowCollector<HomeItemMetadata> {
            override suspend fun emit(value: HomeItemMetadata) {
                // An exception from createHomeItems ends this collection; onError is never called
                // here and is only handed to the builder.
                collector.emit(provider.homeItemsBuilder.createHomeItems(homeItemMetadata = value,
                        onError = onError, command = command))
            }
        }
    }
}
