/*
 * Runs the checks that come before an ID-card deep-link choice and returns early with None, Error,
 * Authenticate or Load, or otherwise delegates to IdCardDeepLinkStarter.getDeepLinkAction. It
 * suspends until remote config has loaded, so the ID-card toggle can be read, and it checks the
 * auth state before it looks at any policy data.
 */
package app.deeplink2

import app.graphql.adapter2.MiscUtils
import app.policies.UpdateStatus
import app.remoteconfig.RemoteConfigState
import com.calnoto.consumer.data.deeplink.DeepLink
import com.calnoto.consumer.data.logging.LOG
import com.calnoto.consumer.presentation.activity.deeplink.DeepLinkErrorType
import deeplink2.AuthState
import kotlinx.coroutines.flow.first

class InitialActionTask(private val starter: IdCardDeepLinkStarter, private val link: DeepLink) {

    suspend fun run(): DeepLinkAction {
        // Suspends until the tab flow emits a Successful state; any earlier states are skipped.
        val remoteConfig = starter.remoteConfigRepo.getTabFlow()
                .first { it is RemoteConfigState.Successful }
                .let { it as RemoteConfigState.Successful }

        if (!MiscUtils.isAuthenticationState(starter.deepLinkEnabler.authState().value)) {
            LOG.api.d("Attempted to get ${DeepLinkAction::class.simpleName} before deep linking was enabled")
            return DeepLinkAction.None(link)
        }

        if (!remoteConfig.remoteConfig.appToggles.isIdCardEnabled) {
            return DeepLinkAction.Error(link, DeepLinkErrorType.UNABLE_TO_DISPLAY)
        }

        // A logged-out user with no cached policies, or a count of zero, counts as having only NY
        // cards and is sent to authenticate. A logged-out user with policies defers to
        // hasOnlyNyCardsCached, and an authenticated user always gets false here.
        val hasOnlyNyCards = if (starter.deepLinkState != AuthState.Authenticated) {
            if (starter.policiesRepo.getPolicies() != null && starter.policiesRepo.getPolicyCount() != 0) {
                starter.hasOnlyNyCardsCached()
            }else{
                true
            }
        }else{
            false
        }

        if (hasOnlyNyCards) {
            return DeepLinkAction.Authenticate(link)
        } else if (starter.deepLinkState == AuthState.Authenticated && starter.policiesRepo.getPolicies() == null) {
            //we may be in the middle of a data load
            if (starter.policiesRepo.updateStatus == UpdateStatus.UPDATING) {
                return DeepLinkAction.Load(link)
            }
            else if (starter.policiesRepo.updateStatus == UpdateStatus.NOT_UPDATED) {
                // The data never loaded, so the connectivity check separates an offline failure
                // from a service failure.
                val error = if (!starter.deviceStateClient.hasInternetConnection()) {
                    DeepLinkErrorType.INTERNET_CONNECTION
                } else {
                    DeepLinkErrorType.SERVICE_FAILURE
                }
                return DeepLinkAction.Error(link, error)
            }
            LOG.app.d("Deep link load finished but there's no data to display")
            return DeepLinkAction.Error(link, DeepLinkErrorType.UNABLE_TO_DISPLAY)
        }
        return starter.getDeepLinkAction(link)
    }

}
