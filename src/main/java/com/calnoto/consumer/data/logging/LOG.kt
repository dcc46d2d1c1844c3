package com.calnoto.consumer.data.logging

import app.logging.LazyValueDelegate
import app.logging.LogForwarder
import app.logging.TaggedTree
import trees.treeDelegate

/**
 * Wrapper for global logging.
 */
object LOG {

    val analytics by treeDelegate()

    val api by treeDelegate()

    val app by treeDelegate()

    val biometrics by treeDelegate()

    val cache by treeDelegate()

    val webView by treeDelegate()

    val ui by treeDelegate()

    val telematics by treeDelegate()

    /**
     * Unlike the other channels, this one is built directly with LogForwarder rather than
     * through treeDelegate.
     */
    val meta by LazyValueDelegate { TaggedTree(it, LogForwarder.INSTANCE) }
}
