/*
 * Resolves the first DeepLinkAction for a deep link once remote config has loaded successfully,
 * copying three configured URLs onto the shared starter config before choosing. Checks run in
 * order: a state MiscUtils.isAuthenticationState rejects gives None, any missing URL gives Error,
 * a state other than Authenticated gives Authenticate, and otherwise billing overview, file claim
 * and manage claim links open a WebView while any other link gives None.
 */
package app.deeplink2

import com.calnoto.consumer.data.deeplink.DeepLink
import com.calnoto.consumer.data.logging.LOG
import com.calnoto.consumer.presentation.activity.deeplink.DeepLinkErrorType
import app.remoteconfig.RemoteConfigState
import app.graphql.adapter2.MiscUtils
import deeplink2.AuthState
import kotlinx.coroutines.flow.first

internal class InitialActionLambda(val starter: DeepLinkStarterConfig, val deepLink: DeepLink) {

    /**
     * Suspends until the remote config tab flow emits a Successful state, so it never returns
     * before then.
     */
    suspend fun getInitialAction(): DeepLinkAction {
        // Waits until the remote config has loaded successfully
        val configState = starter.remoteConfigRepo.getTabFlow().first { it is RemoteConfigState.Successful } as RemoteConfigState.Successful
        // The URLs are stored on starter rather than locally, so they are shared with anything
        // else holding this config, and the checks below read them back from there.
        starter.primaryUrls = configState.remoteConfig.targetedAppUrls.billingOverviewURL
        starter.secondaryUrls = configState.remoteConfig.targetedAppUrls.fileClaimURL
        starter.fallbackUrls = configState.remoteConfig.targetedAppUrls.manageMyClaimURL
        return if (!MiscUtils.isAuthenticationState(starter.deepLinkEnabler.authState().value)) {
            LOG.api.w("Attempted to get ${DeepLinkAction::class.simpleName} before deep linking was enabled")
            DeepLinkAction.None(deepLink)
        } else if (starter.primaryUrls == null || starter.secondaryUrls == null || starter.fallbackUrls == null) {
            DeepLinkAction.Error(deepLink, DeepLinkErrorType.UNABLE_TO_DISPLAY)
        } else if (starter.deepLinkEnabler.authState().value != AuthState.Authenticated) {
            DeepLinkAction.Authenticate(deepLink)
        } else {
            when (starter.deepLinkEnabler.authState().value) {
                AuthState.Authenticated -> {
                    when (deepLink) {
                        // The non-null assertions rely on the earlier check that all three URLs
                        // were set.
                        DeepLink.BillingOverview -> DeepLinkAction.WebView(
                            deepLink,
                            starter.primaryUrls!!.pattern
                        )

                        DeepLink.FileClaim -> DeepLinkAction.WebView(
                            deepLink,
                            starter.secondaryUrls!!.pattern
                        )

                        DeepLink.ManageClaim -> DeepLinkAction.WebView(
                            deepLink,
                            starter.fallbackUrls!!.pattern
                        )

                        else -> {
                            DeepLinkAction.None(deepLink)
                        }
                    }
                }

                else -> {
                    LOG.app.w("Deep linking is not possible.")
                    DeepLinkAction.Error(deepLink, DeepLinkErrorType.UNABLE_TO_DISPLAY)
                }
            }
        }
    }
}
