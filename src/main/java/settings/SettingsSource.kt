package settings

/**
 * Stored settings of the telematics (RT) side, each kept under a key as one JSON value.
 */
interface SettingsSource {
    fun <T : Any> read(key: String, type: Class<T>): T?

    /** Stores the value under the key; null removes it. */
    fun <T : Any> write(key: String, value: T?, type: Class<T>)
}
