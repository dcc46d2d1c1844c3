package app.faqs2

import app.content.FaqQuery
import app.graphql.type.PerfScoreGroup

/**
 * Holds FAQ state and handles a score group change as a suspending call.
 */
interface Effect {

    val state: FaqQuery.Faqs?

    suspend fun handle(group: PerfScoreGroup?)

}
