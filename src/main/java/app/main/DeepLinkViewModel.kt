/*
 * Combines an auth-state flow with the resolver's deep-link results and, once the auth state
 * passes the check, turns a resolved link into a navigation effect written to stateHolder. The
 * kind of link picks a starter, and the DeepLinkAction that starter returns is mapped to a
 * NavDirections. Both successful and failed results are cleared from the resolver after they are
 * handled. The combined flow is collected in viewModelScope from construction onward.
 */
package app.main

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.base.BaseViewModel
import app.common.GenericFailure
import app.common.GenericSuccess
import app.deeplink2.DeepLinkAction
import app.deeplink2.DeepLinkStarterConfig
import app.deeplink2.IdCardDeepLinkStarter
import app.deeplink2.PolicyListDeepLinkStarter
import app.graphql.adapter2.MiscUtils
import app.navigation.DeepLinkAuthenticateAction
import app.navigation.DeepLinkErrorAction
import app.navigation.DeepLinkIdCardDetailAction
import app.navigation.DeepLinkIdCardListAction
import app.navigation.DeepLinkLoadAction
import app.navigation.DeepLinkNyIdCardDetailAction
import app.navigation.DeepLinkPolicyListAction
import app.navigation.ModalWebviewAction
import com.calnoto.consumer.data.deeplink.DeepLink
import com.calnoto.consumer.presentation.activity.deeplink.DeepLinkErrorType
import com.calnoto.consumer.presentation.idcard.common.IdCardDetailDisplayStyle
import com.calnoto.consumer.presentation.idcard.newyork.NyIdCardDetailDisplayStyle
import com.calnoto.consumer.presentation.idcardlist.IdCardListDisplayStyle
import deeplink2.DeepLinkNavigator
import deeplink2.DeepLinkParser
import deeplink2.DeepLinkRepository
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

public class DeepLinkViewModel(
    val deepLinkResolver: DeepLinkRepository,
    private val deepLinkEnabler: DeepLinkNavigator,
    private val idCardDeepLinkStarter: IdCardDeepLinkStarter,
    private val policyListDeepLinkStarter: PolicyListDeepLinkStarter,
    private val webViewDeepLinkStarter: DeepLinkStarterConfig,
    val deepLinkTranslator: DeepLinkParser,
) : BaseViewModel<ViewEffect>() {
    init {
        val authFlow = deepLinkEnabler.authState()
        val alpha = deepLinkResolver.deepLinkResults()
        // combine reruns this block with the latest value of each flow whenever either one emits.
        // A link that resolves while the check fails is therefore not lost: it stays in the
        // resolver, and the next authenticated auth-state emission handles it.
        val beta = combine(authFlow, alpha) { authState, result ->
            // Resolved deep links are only handled once the enabler state allows it.
            if (!MiscUtils.isAuthenticationState(authState)) {
                return@combine
            }
            if (result is GenericSuccess) {
                val deepLink:DeepLink? = result.value
                // A success holding a null link means nothing is pending, so nothing is navigated
                // or cleared.
                if (deepLink != null) {
                    this.handleDeepLink(deepLink)
                    // Clearing runs after handleDeepLink returns, so the navigation effect is
                    // already published before the resolver drops the link.
                    deepLinkResolver.clearDeepLink()
                }
            }
            if (result is GenericFailure) {
                val error:DeepLinkRepository.DeepLinkError = result.error
                // Every failure shows the same error screen with a null link and
                // UNABLE_TO_DISPLAY, whatever the error value holds.
                stateHolder.value = NavigateWithGlobalAction(DeepLinkErrorAction(null, DeepLinkErrorType.UNABLE_TO_DISPLAY))
                // Cleared like a handled link, so a later auth-state emission does not show the error again.
                deepLinkResolver.clearDeepLink()
            }
        }
        beta.launchIn(viewModelScope)
    }

    private suspend fun handleDeepLink(deepLink: DeepLink) {
        // Any DeepLink.IdCard instance and the PolicyList object each have their own starter.
        // Every other kind of link goes to the web-view starter.
        val action:DeepLinkAction = when (deepLink) {
            is DeepLink.IdCard -> idCardDeepLinkStarter.start(deepLink)
            DeepLink.PolicyList -> policyListDeepLinkStarter.start(deepLink)
            else -> webViewDeepLinkStarter.start(deepLink)
        }
        // None maps to null, so a starter can decline a link and no navigation follows.
        val navigation:NavDirections? = when (action) {
            is DeepLinkAction.None -> null
            is DeepLinkAction.Authenticate -> DeepLinkAuthenticateAction(action.deepLink)
            is DeepLinkAction.Error -> DeepLinkErrorAction(action.deepLink, action.deepLinkErrorType)
            is DeepLinkAction.Load -> DeepLinkLoadAction(action.deepLink)
            is DeepLinkAction.IdCard -> when (action) {
                is DeepLinkAction.IdCard.LoggedOutList ->
                    DeepLinkIdCardListAction(IdCardListDisplayStyle.LoggedOut, action.deepLink)
                is DeepLinkAction.IdCard.LoggedOutDetail ->
                    DeepLinkIdCardDetailAction(IdCardDetailDisplayStyle.LoggedOut, action.uniqueId, action.deepLink)
                is DeepLinkAction.IdCard.DeepLinkList ->
                    DeepLinkIdCardListAction(IdCardListDisplayStyle.DeepLink, action.deepLink)
                is DeepLinkAction.IdCard.DeepLinkDetail ->
                    DeepLinkIdCardDetailAction(IdCardDetailDisplayStyle.DeepLink, action.uniqueId, action.deepLink)
                is DeepLinkAction.IdCard.NyDeepLinkDetail ->
                    DeepLinkNyIdCardDetailAction(NyIdCardDetailDisplayStyle.DeepLink, action.uniqueId, action.deepLink)
            }
            is DeepLinkAction.WebView -> ModalWebviewAction(action.url)
            is DeepLinkAction.PolicyList -> DeepLinkPolicyListAction(action.deepLink)
        }
        // stateHolder is written only for a non-null navigation, so a None action leaves the
        // current value in place.
        if (navigation != null) {
            stateHolder.value = NavigateWithGlobalAction(navigation)
        }
    }
}
