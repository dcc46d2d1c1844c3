/*
 * Builds chat sessions from the current user profile, policies and screen status, and publishes
 * whether chat may be active. The init block combines the profile flow with the policy update
 * status into a boolean StateFlow, which observeChatActive returns. createSession reads snapshot
 * values at call time. chatId and lastScreenInfo are mutable state: setCurrentPage and
 * createSession(true) write them, and clearSession resets both to null.
 */
package app.chat

import analytics.AnalyticsScreen
import app.policies.PoliciesRepository
import app.policies.UpdateStatus
import app.remoteconfig.LandingDataSource
import app.remoteconfig.collectRemoteConfig
import app.userprofile.UserProfileRepository
import app.utils.StatusHolder
import com.calnoto.consumer.data.remoteconfig.ChatConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

class ChatRepoImpl(
    private val userProfileRepo: UserProfileRepository,
    private val policiesRepo: PoliciesRepository,
    private val screenInfoProvider: StatusHolder,
    coroutineScope: CoroutineScope,
) : ChatRepository {

    private var chatId: String? = null
    private var lastScreenInfo: AnalyticsScreen? = null

    private val mutableDataUpdated = MutableStateFlow(false)
    private val dataUpdated: StateFlow<Boolean> = mutableDataUpdated

    init {
        // combine only emits once both flows have produced a value, so chat stays inactive (false)
        // until then.
        userProfileRepo.observeUserProfile()
            .combine(policiesRepo.updateStatusFlow) { userProfile, updateStatus ->
                val isDataUpdated = userProfile != null && updateStatus in listOf(
                    UpdateStatus.UPDATE_SUCCESSFUL,
                    UpdateStatus.NOT_UPDATED
                )
                mutableDataUpdated.emit(isDataUpdated)
            }.launchIn(coroutineScope)
    }

    override fun createSession(updateLastScreen: Boolean): ChatSession {
        val user = userProfileRepo.observeUserProfile().value
        val policies = policiesRepo.getPolicies()
        val currentScreenInfo = screenInfoProvider.status

        // startScreen keeps the screen from the last call that passed true, and is null after
        // clearSession.
        if (updateLastScreen) {
            lastScreenInfo = currentScreenInfo
        }

        // For fullName, firstName "Ann" with a null lastName gives "Ann" after trim, and no user
        // gives null; claimNumber carries whatever setCurrentPage last stored.
        return ChatSession(
            /* user = */ ChatSession.User(
                /* emailAddress = */ user?.emailAddress,
                /* fullName = */ if (user != null) "${user.firstName.orEmpty()} ${user.lastName.orEmpty()}".trim() else null,
                /* phone = */ user?.phone,
                /* claimNumber = */ chatId,
                /* policies = */ policies?.map { policy ->
                    ChatSession.User.Policy(
                        /* policyNumber = */ policy.policyNumber,
                        /* policyType = */ policy.policyType
                    )
                }
            ),
            /* currentScreen = */ currentScreenInfo,
            /* startScreen = */ lastScreenInfo
        )
    }

    override fun observeChatActive() = dataUpdated

    override suspend fun fetchConfiguration(
        remoteConfigRepo: LandingDataSource
    ): ChatConfiguration {
        val landingDataSource = remoteConfigRepo
        var configuration: ChatConfiguration? = null
        // The value the callback last stored before collectRemoteConfig returns is used; if it is
        // still null, error throws IllegalStateException.
        landingDataSource.collectRemoteConfig { remoteConfig ->
            configuration = remoteConfig.chatConfiguration
        }
        return configuration ?: error("Chat configuration cannot be null")
    }

    override fun clearSession() {
        chatId = null
        lastScreenInfo = null
    }

    override fun setCurrentPage(currentPage: String?) {
        this.chatId = currentPage
    }
}
