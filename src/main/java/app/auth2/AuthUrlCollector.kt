/*
 * Copies every URL the flow emits into the owner's tokenUrl, so the latest one wins.
 */
package app.auth2

import kotlinx.coroutines.flow.FlowCollector

class AuthUrlCollector(private val owner: OAuthClient) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        owner.tokenUrl = value
    }
}
