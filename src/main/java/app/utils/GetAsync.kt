package app.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [block] on the IO dispatcher and returns its value; a failure inside gives null.
 */
suspend fun <T> getAsync(block: suspend () -> T): T? = withContext(Dispatchers.IO) {
    try {
        block()
    } catch (e: Exception) {
        null
    }
}
