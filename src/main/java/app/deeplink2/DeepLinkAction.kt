package app.deeplink2

import com.calnoto.consumer.data.deeplink.DeepLink
import com.calnoto.consumer.presentation.activity.deeplink.DeepLinkErrorType

/**
 * Result of resolving a DeepLink; every variant carries the link it was resolved from, so callers
 * can always read deepLink.
 */
sealed class DeepLinkAction {
    abstract val deepLink: DeepLink

    data class WebView(override val deepLink: DeepLink, val url: String) : DeepLinkAction()
    data class None(override val deepLink: DeepLink) : DeepLinkAction()
    data class Authenticate(override val deepLink: DeepLink) : DeepLinkAction()
    data class Load(override val deepLink: DeepLink) : DeepLinkAction()
    data class Error(override val deepLink: DeepLink, val deepLinkErrorType: DeepLinkErrorType) : DeepLinkAction()
    /**
     * ID card variants split on whether the user is authenticated; details variants take a
     * nullable id.
     */
    sealed class IdCard : DeepLinkAction() {
        data class LoggedOutList(override val deepLink: DeepLink) : IdCard()
        data class LoggedOutDetail(override val deepLink: DeepLink, val uniqueId: String?) : IdCard()
        data class DeepLinkList(override val deepLink: DeepLink) : IdCard()
        data class DeepLinkDetail(override val deepLink: DeepLink, val uniqueId: String?) : IdCard()
        data class NyDeepLinkDetail(override val deepLink: DeepLink, val uniqueId: String?) : IdCard()
    }
    /**
     * Lists policies for the carried link; it is not part of IdCard.
     */
    data class PolicyList(override val deepLink: DeepLink) : DeepLinkAction()
}
