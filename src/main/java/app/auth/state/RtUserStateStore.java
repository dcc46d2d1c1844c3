/*
 * Declares the contract for reading and changing the persisted user state. Implementations store
 * the state and related session values, derive next states from email, tutorial and authentication
 * inputs, and publish each state set through a shared flow.
 */
package app.auth.state;

import com.calnoto.bridetia.data.cmt.AuthStateChange;

import kotlinx.coroutines.flow.SharedFlow;

public interface RtUserStateStore {
    boolean isCmtEnabled();

    String getDeviceId();

    String getEmail();

    RtUserState getState();

    boolean isReadyForTrips();

    void setToken(String newToken);

    void submitEmail(String email);

    void markPendingSetup();

    void markDeviceReady();

    boolean isEnrolled();

    void checkTutorialStatus();
    void refreshState();

    void setState(RtUserState state);

    void authorize();

    void onCmtAuthStateChanged(AuthStateChange cmtAuthStateChange);

    /**
     * Gives read-only access to the stream that setState emits into.
     */
    SharedFlow<RtUserState> getStateFlow();
}
