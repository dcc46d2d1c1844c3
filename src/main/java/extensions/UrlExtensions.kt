@file:JvmName("UrlExtensions")

package extensions

import androidx.fragment.app.Fragment

private val PLACEHOLDER = Regex("\\{([A-Za-z0-9_]+)\\}")

/**
 * Resolves a remote-config URL pattern for this fragment: each `{name}` placeholder takes the
 * value of the fragment's navigation argument of that name; placeholders without one stay as
 * they are. (DaltaViaHandler, before it opens a targeted app URL.)
 */
fun Fragment.resolveUrl(pattern: String): String =
    PLACEHOLDER.replace(pattern) { match ->
        arguments?.get(match.groupValues[1])?.toString() ?: match.value
    }
