/*
 * Common base for summary cards, with an optional label and URLs and an integer sortOrder.
 */
package app.remoteconfig.model

import com.calnoto.consumer.data.remoteconfig.TargetedUrls

abstract class ResourceItem {

    abstract val label: String?

    abstract val urls: TargetedUrls?

    abstract val sortOrder: Int
}
