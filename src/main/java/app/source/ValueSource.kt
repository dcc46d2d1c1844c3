/*
 * Abstract integer value source whose companion object is itself a source, forwarding value to a
 * platform-provided fallback.
 */
package app.source

import java.io.Serializable

import platform.PlatformProvider

abstract class ValueSource {

    abstract val value: Int

    companion object DefaultSource : ValueSource(), Serializable {

        @JvmField
        val fallback: ValueSource = PlatformProvider.instance.defaultSource()

        override val value: Int
            get() = fallback.value
    }
}
