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
    data class Nothing(override val deepLink: DeepLink) : DeepLinkAction()
    data class Authenticate(override val deepLink: DeepLink) : DeepLinkAction()
    data class LoadData(override val deepLink: DeepLink) : DeepLinkAction()
    data class Error(override val deepLink: DeepLink, val errorType: DeepLinkErrorType) : DeepLinkAction()
    /**
     * Listing variants split on whether the user is authenticated; details variants take a
     * nullable id.
     */
    sealed class Listing : DeepLinkAction() {
        data class UnauthenticatedList(override val deepLink: DeepLink) : Listing()
        data class UnauthenticatedDetails(override val deepLink: DeepLink, val id: String?) : Listing()
        data class AuthenticatedList(override val deepLink: DeepLink) : Listing()
        data class AuthenticatedDetails(override val deepLink: DeepLink, val id: String?) : Listing()
        data class AuthenticatedDetailsNY(override val deepLink: DeepLink, val id: String?) : Listing()
    }
    /**
     * Lists policies for the carried link; it is not part of Listing.
     */
    data class PolicyList(override val deepLink: DeepLink) : DeepLinkAction()
}
