package app.chat

import com.calnoto.consumer.data.remoteconfig.ChatConfiguration
import kotlinx.coroutines.flow.StateFlow
import app.remoteconfig.LandingDataSource

/**
 * Chat state and session factory; fetchConfiguration suspends while reading remote config.
 */
interface ChatRepository {

    fun observeChatActive(): StateFlow<Boolean>

    fun createSession(autoLoad: Boolean): ChatSession

    suspend fun fetchConfiguration(remoteConfigRepo: LandingDataSource): ChatConfiguration

    fun clearSession()

    fun setCurrentPage(currentPage: String?)

}
