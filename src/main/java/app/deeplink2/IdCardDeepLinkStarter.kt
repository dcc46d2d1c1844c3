/*
 * Chooses the ID-card deep-link destination from the auth state, the policy count and the cached
 * ID cards. start hands control to InitialActionTask, which runs its checks and then calls back
 * into getDeepLinkAction for the final choice. deepLinkState is read again from the navigator on
 * every access, and getIdCards hides NY cards unless the user is authenticated.
 */
package app.deeplink2

import app.device.DeviceStateClient
import app.policies.PoliciesRepository
import app.remoteconfig.LandingDataSource
import com.calnoto.consumer.data.deeplink.DeepLink
import com.calnoto.consumer.data.logging.LOG
import com.calnoto.consumer.data.policyinformation.PoliciesData.Policy.IdCard
import com.calnoto.consumer.data.policyinformation.PoliciesData.Policy.IdCard.Type.NY
import com.calnoto.consumer.presentation.activity.deeplink.DeepLinkErrorType
import deeplink2.AuthState
import deeplink2.DeepLinkNavigator

class IdCardDeepLinkStarter(
        val deviceStateClient: DeviceStateClient,
        val policiesRepo: PoliciesRepository,
        val deepLinkEnabler: DeepLinkNavigator,
        val remoteConfigRepo: LandingDataSource,
) : DeepLinkStarter {

    override suspend fun start(deepLink: DeepLink): DeepLinkAction = InitialActionTask(this, deepLink).run()

    val deepLinkState get() = deepLinkEnabler.authState().value

    suspend fun getDeepLinkAction(deepLink: DeepLink): DeepLinkAction {
        val idCards = getIdCards()
        val singlePolicy = policiesRepo.getPolicyCount() == 1
        // Only the first card counts; with no cards this is null, so a list action is chosen
        // instead of a detail one.
        val idCardId = idCards?.firstOrNull()?.uniqueId
        return when (this.deepLinkState) {
            AuthState.None -> {
                LOG.app.d(
                        "Deep linking is not possible."
                ); DeepLinkAction.Error(deepLink, DeepLinkErrorType.UNABLE_TO_DISPLAY)
            }

            AuthState.Unauthenticated -> if (singlePolicy && idCardId != null) {
                DeepLinkAction.IdCard.LoggedOutDetail(deepLink, idCardId)
            } else {
                DeepLinkAction.IdCard.LoggedOutList(deepLink)
            }

            AuthState.Authenticated -> {
                val cardType = idCards?.firstOrNull()?.cardType
                when {
                    policiesRepo.getPolicyCount() == 0 -> DeepLinkAction.Error(
                            deepLink,
                            DeepLinkErrorType.UNABLE_TO_DISPLAY
                    )

                    // With one policy and a first card that has both an id and a type, that card
                    // opens directly, and NY cards go through their own detail action.
                    singlePolicy && idCardId != null && cardType != null -> if (cardType == NY) {
                        DeepLinkAction.IdCard.NyDeepLinkDetail(deepLink, idCardId)
                    } else {
                        DeepLinkAction.IdCard.DeepLinkDetail(deepLink, idCardId)
                    }

                    else -> DeepLinkAction.IdCard.DeepLinkList(deepLink)
                }
            }
        }

    }

    // NY cards are left out unless authenticated
    private suspend fun getIdCards(): List<IdCard?>? {
        val idCards = policiesRepo.getIdCards()
        // takeUnless gives null when not authenticated, so the elvis branch filters; authenticated
        // users get the list unfiltered, and a null repository result stays null.
        return idCards?.takeUnless {
            deepLinkState != AuthState.Authenticated
        } ?: idCards?.filter {
            it?.cardType != NY
        }
    }

    /**
     * True when policies exist but the filtered card list is empty, e.g. a logged-out user with
     * one policy whose only card is NY.
     */
    suspend fun hasOnlyNyCardsCached(): Boolean =
            policiesRepo.getPolicyCount() > 0
                    && getIdCards()?.isEmpty() == true
}
