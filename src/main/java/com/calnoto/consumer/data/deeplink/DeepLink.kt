package com.calnoto.consumer.data.deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every destination is a stateless parcelable object, so it can travel in an Intent or Bundle and
 * be matched with a when over the sealed type.
 */
sealed class DeepLink : Parcelable {

    @Parcelize
    object DeepLinkAlpha : DeepLink()

    @Parcelize
    object DeepLinkBeta : DeepLink()

    @Parcelize
    object DeepLinkGamma : DeepLink()

    @Parcelize
    object DeepLinkDelta : DeepLink()

    @Parcelize
    object DeepLinkEpsilon : DeepLink()

    /*
     * The destinations under the names the deep-link parser, resolver and loading screen use
     * (the placeholder names above are another naming generation of the same links).
     */

    /** An ID-card link; the loading screen fetches policy data for these. */
    sealed class IdCard : DeepLink()

    @Parcelize
    object IdCards : IdCard()

    @Parcelize
    object IdCardDetail : IdCard()

    @Parcelize
    object PolicyList : DeepLink()

    @Parcelize
    object BillingOverview : DeepLink()

    @Parcelize
    object FileClaim : DeepLink()

    @Parcelize
    object ManageClaim : DeepLink()

}
