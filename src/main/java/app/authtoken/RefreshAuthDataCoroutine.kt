/*
 * Resets the manager's GraphQL client immediately, then again after each 330-second delay, leaving
 * the loop once the calling scope's job reports inactive.
 */
package app.authtoken


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class RefreshAuthDataCoroutine constructor(
    private val manager: TokenRefreshManager
) {
    // Repeats every 330 seconds until the scope's job is no longer active.
    suspend operator fun CoroutineScope.invoke() {
        do {
            val job = coroutineContext[Job]
            // A scope without a Job gives null here, which never equals false, so such a loop
            // never breaks.
            if (job?.isActive == false) {
                break
            }
            manager.graphQLClient.reset()
        } while (run {
                delay(330_000)
                true
            })
    }
}
