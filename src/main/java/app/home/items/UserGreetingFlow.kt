package app.home.items

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UserGreetingFlow(
    private val aggregator: HomeItemDataAggregatorImpl,
    private val refreshProfile: Boolean
) {

    // Emits the current greeting first, then the one from a synced profile when requested.
    fun build(): Flow<String> = flow {
        // Reads the current profile snapshot once; a missing profile or greeting yields an empty
        // string.
        val profile = aggregator.userProfileRepo.observeUserProfile().value?.greeting ?: ""
        emit(profile)

        if (refreshProfile) {
            // Sync runs before the second read, so that read reflects the synced profile.
            aggregator.userProfileRepo.syncUserProfile()
            val userGreeting = aggregator.userProfileRepo.observeUserProfile().value?.greeting ?: ""
            emit(userGreeting)
        }
    }
}
