package app.chat

/**
 * Supplies extra name/value attributes through a suspending call.
 */
interface AttributesProvider {
    suspend fun collectCustomAttributes(): List<Pair<String, String>>
}
