package trees

import app.logging.LazyValueDelegate
import app.logging.TagLoggerFactory
import kotlin.properties.ReadOnlyProperty
import timber.log.Timber

/**
 * Delegate of a LOG channel: on first read it makes the channel's tree, a TaggedTree whose tag is
 * the property's name and which forwards to the planted trees (TagLoggerFactory), then keeps it.
 */
fun treeDelegate(): ReadOnlyProperty<Any?, Timber.Tree> = LazyValueDelegate(TagLoggerFactory.INSTANCE)
