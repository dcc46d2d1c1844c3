/*
 * A navigation contract: it exposes authentication state as a StateFlow, and has calls to mark a
 * link resolved and to process or clear a pending link.
 */
package deeplink2;

import kotlinx.coroutines.flow.StateFlow;

public interface DeepLinkNavigator {
    StateFlow<AuthState> authState();
    void onLinkResolved();
    void processPendingLink();
    void clearPendingLink();
}
