package deeplink2;

import sl.g0_2;

public interface DeepLinkNavigator {
    /**
     * Exposes the current authentication state the navigator uses.
     */
    g0_2<AuthState> authState();
    void onLinkResolved();
    void processPendingLink();
    void clearPendingLink();
}
