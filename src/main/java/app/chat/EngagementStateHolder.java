/*
 * Exposes whether an engagement is active as a Boolean StateFlow, with start and release calls.
 */
package app.chat;

import kotlinx.coroutines.flow.StateFlow;

public interface EngagementStateHolder {
    StateFlow<Boolean> observeEngaged();
    void start();
    void release();
}
