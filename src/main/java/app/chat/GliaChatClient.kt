/*
 * Keeps an engagement flag in step with the chat SDK and sends visitor details to it as engagement
 * events arrive. `start()` resets the broadcaster, starts analytics and launches a collector in
 * `coroutineScope`. On a start or resume event, that collector builds a session through `chatRepo`
 * and pushes its user fields and custom attributes. On an end event, it clears that session. After
 * every event, the flag is re-read from `gliaWidgetsApi`.
 */
package app.chat

import app.utils.TelematicsConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GliaChatClient(
    val coroutineScope: CoroutineScope,
    val gliaWidgetsApi: VisitorInfoUpdater,
    val chatRepo: ChatRepository,
    val chatEventsBroadcaster: ChatEventsBroadcaster,
    val chatAnalytics: ChatAnalytics,
    val brandedAttributeRepo: AttributesProvider,
) : EngagementStateHolder {
    /**
     * Seeded from the SDK's current state, so observers get a value before the first event
     * arrives.
     */
    private val mutableEngaged = MutableStateFlow(gliaWidgetsApi.isEngaged())
    override fun observeEngaged(): StateFlow<Boolean> = mutableEngaged
    private val platform = "Android ${TelematicsConfig.releaseVersion}"

    override fun release() {
        gliaWidgetsApi.clearSession()
    }

    /**
     * `pageStart` is true only for a newly started engagement, and false on resume.
     */
    private suspend fun sendVisitorInformation(pageStart: Boolean) {
        val session = chatRepo.createSession(pageStart)

        gliaWidgetsApi.updateVisitorInfo(VisitorInfo2(
            /* fullName = */ session.user.fullName,
            /* emailAddress = */ session.user.emailAddress,
            /* phone = */ session.user.phone,
            /* customAttributes = */ createCustomAttributes(session, pageStart)
        ))
    }

    /**
     * Attributes keep this order: the three base pairs, then the provider's attributes, then "Page
     * Start" if requested, then the policy pairs. Null values stay in as pairs.
     */
    private suspend fun createCustomAttributes(
        session: ChatSession,
        pageStart: Boolean
    ): List<Pair<String, String?>> {
        val customAttributes = brandedAttributeRepo.collectCustomAttributes()

        val customContext = mutableListOf<Pair<String, String?>>(
            "Current Page" to session.currentScreen.value,
            "Claim Number" to session.user.claimNumber,
            "Platform" to platform,
        )
        customContext += customAttributes

        if (pageStart) {
            customContext += "Page Start" to session.currentScreen.value
        }

        // Policies are numbered from 1
        session.user.policies?.forEachIndexed { index, insurance ->
            val num = index + 1
            // With two policies, this adds "Policy Number 1", "Policy Type 1", "Policy Number 2"
            // and "Policy Type 2". A null policy list adds nothing.
            customContext += "Policy Number $num" to insurance.policyNumber
            customContext += "Policy Type $num" to insurance.policyType?.rawValue
        }
        return customContext
    }

    /**
     * The broadcaster's `onStop()` runs before the new collector is launched.
     */
    override fun start() {
        chatEventsBroadcaster.onStop()
        chatAnalytics.start()

        listenToChatEvents()
    }

    private fun listenToChatEvents() {
        coroutineScope.launch {
            chatEventsBroadcaster.events.collect { value ->
                when (value) {
                    ChatEvent.ENGAGEMENT_STARTED -> {
                        sendVisitorInformation(true)
                    }

                    ChatEvent.ENGAGEMENT_RESUMED -> {
                        sendVisitorInformation(false)
                    }

                    ChatEvent.ENGAGEMENT_ENDED -> {
                        chatRepo.clearSession()
                    }

                    else -> {
                        // A NoOp
                    }
                }

                // This also runs after ignored events, so the flag is refreshed after every event.
                mutableEngaged.value = gliaWidgetsApi.isEngaged()
            }
        }
    }
}
