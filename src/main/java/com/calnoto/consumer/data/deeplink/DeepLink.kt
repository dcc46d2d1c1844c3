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

}
