/*
 * Command that starts a chat on one queue; two instances are equal, and hash alike, when their
 * queueId matches.
 */
package app.action

class StartChat(val queueId: String) : Command() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Also rejects null before the cast.
        if (javaClass != other?.javaClass) return false

        other as StartChat

        if (queueId != other.queueId) return false

        return true
    }

    override fun hashCode(): Int {
        return queueId.hashCode()
    }
}
