/*
 * Reads FAQs straight from the policy data source and pushes score-group changes to it on the I/O
 * dispatcher.
 */
package app.faqs2

import app.content.FaqQuery
import app.graphql.type.PerfScoreGroup
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import rt.graphql.PolicyDataSource

class FAQsRepoImpl(
    private val rtGraphQLRepo: PolicyDataSource,
    private val ioDispatcher: CoroutineDispatcher,
) : Effect {

    override val state: FaqQuery.Faqs?
        get() = rtGraphQLRepo.faqs

    override suspend fun handle(group: PerfScoreGroup?) {
        // Suspends the caller until the update finishes; a null group is passed on unchanged.
        withContext(ioDispatcher) {
            rtGraphQLRepo.updateScoreGroup(group)
        }
    }
}
