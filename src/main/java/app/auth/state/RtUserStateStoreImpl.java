/*
 * Keeps the current user state in session storage and changes it only through setState. setState
 * clears stored session values for failure, lock and termination states, logs and tracks an
 * analytics event when the value differs, persists the state and emits it on a shared flow from a
 * coroutine in the injected scope. refreshState, submitEmail, authorize, checkTutorialStatus and
 * onCmtAuthStateChanged each derive a next state from the cached email, the tutorial flag or an
 * authentication change, then route it through setState. getState always reads storage, so the
 * flow is the only in-memory state.
 */
package app.auth.state;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import app.talvatra.SessionStorage;

import analytics.AnalyticsRepository;

import app.tracking2.CustomEventValue;
import app.tracking2.UserStateChangeScreen;

import com.calnoto.consumer.data.logging.LOG;
import com.calnoto.bridetia.data.cmt.AuthStateChange;


import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Class responsible for managing global RT user state.
 */
public final class RtUserStateStoreImpl implements RtUserStateStore {
    /**
     * Has no replay and no buffer, so a subscriber sees only states emitted after it starts
     * collecting. emit suspends until every current collector has taken the value, and returns at
     * once when there are none.
     */
    public final MutableSharedFlow<RtUserState> stateFlow;
    public final AnalyticsRepository analyticsRepo;
    public final SessionStorage rtSharedPreferencesRepo;
    public final CoroutineScope coroutineScope;

    public RtUserStateStoreImpl(AnalyticsRepository analyticsRepo,
                                SessionStorage rtSharedPreferencesRepo,
                                CoroutineScope coroutineScope) {
        this.analyticsRepo = analyticsRepo;
        this.rtSharedPreferencesRepo = rtSharedPreferencesRepo;
        this.coroutineScope = coroutineScope;

        stateFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND); // MutableSharedFlow(0)
    }

    @Override
    public boolean isCmtEnabled() {
        return rtSharedPreferencesRepo.isActivationCodeUser();
    }

    @Override
    public boolean isEnrolled() {
        return rtSharedPreferencesRepo.getBelnoTorRoadblockPresented();
    }

    @Override
    public String getDeviceId() {
        return rtSharedPreferencesRepo.getOperatorId();
    }

    @Override
    public boolean isReadyForTrips() {
        // NEEDS_TUTORIAL counts as ready, as AUTHORIZED does. Every other state, including
        // NEEDS_TC, returns false.
        RtUserState state = getState();
        return state == RtUserState.AUTHORIZED || state == RtUserState.NEEDS_TUTORIAL;
    }

    @Override
    public void checkTutorialStatus() {
        boolean isTutorialComplete = rtSharedPreferencesRepo.getCachedCompletedTutorial();
        // Only moves the state to NEEDS_TUTORIAL. A completed tutorial leaves the current state as
        // it is and does not set AUTHORIZED.
        if (!isTutorialComplete) {
            setState(RtUserState.NEEDS_TUTORIAL);
        }
    }

    @Override
    public void refreshState() {
        RtUserState nextState;
        // Example: email present and state NEEDS_EMAIL gives NEEDS_TC; email present and state
        // AUTHORIZED stays AUTHORIZED; email present and state NEEDS_TUTORIAL also becomes
        // NEEDS_TC.
        String email = rtSharedPreferencesRepo.getCachedEmail();

        if (email == null) {
            // regardless of what the current state was
            nextState = RtUserState.NEEDS_EMAIL;
        } else {
            // we check the current stored here; this will be used in the comparison
            RtUserState currentState = getState();

            // if it was authorized, keep authorized, else NEEDS_TC
            nextState = (currentState == RtUserState.AUTHORIZED) ? RtUserState.AUTHORIZED : RtUserState.NEEDS_TC;
        }

        // Runs even when nextState equals the current state. The value is then stored and emitted
        // again, with no log line.
        setState(nextState);
    }

    /**
     * Sets state of current user. If state changes from prev value, logs the change and tracks an analytics event.
     */
    @Override
    public void setState(RtUserState newState) {
        // Captured first so the change check below compares against the value stored before this
        // call.
        RtUserState prevState = getState();
        switch (newState) {
            case CMT_FAIL:
            case NO_RT:
            case UNAUTHORIZED:
            case ACCOUNT_LOCKED:
                // These four states drop the cached session, the operator id set by setToken and
                // the activation-code flag, then reset everything clearSession resets. TERMINATED
                // does only the clearSession part, and JUST_TERMINATED and the other states keep
                // all stored values.
                rtSharedPreferencesRepo.setCachedSession(null);
                rtSharedPreferencesRepo.setOperatorId(null);
                rtSharedPreferencesRepo.setActivationCodeUser(false);
                clearSession();
                break;
            case TERMINATED:
                clearSession();
                break;
            default:
                break;
        }

        // An unchanged state still reaches the store and the emit below; only the log line and the
        // analytics event are skipped.
        if (prevState != newState) {
            LOG.INSTANCE.getTelematics().i("Updating RT User State from " + prevState + " to " + newState);
            analyticsRepo.trackCustomEvent(UserStateChangeScreen.RT_USER_STATE_CHANGE, new CustomEventValue(newState.name()));
        }
        // Persisted before the emit is launched, so getState already returns the new value when
        // collectors run.
        rtSharedPreferencesRepo.setUserState(newState);
        // Emits in a new coroutine because emit may suspend, so setState returns without waiting.
        // Two quick calls launch two coroutines, and their delivery order depends on the scope's
        // dispatcher.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> stateFlow.emit(newState, continuation));
    }

    /**
     * Resets the cached cms value, the email, the tutorial flag, the confirm-all-trips dialog flag
     * and the roadblock flag that isEnrolled reads and markDeviceReady sets. The user state itself
     * is left to the caller.
     */
    public final void clearSession() {
        rtSharedPreferencesRepo.setCachedCms(null);
        rtSharedPreferencesRepo.setCachedEmail(null);
        rtSharedPreferencesRepo.setCachedCompletedTutorial(false);
        rtSharedPreferencesRepo.setIgnoreShowConfirmAllTripsDialog(false);
        rtSharedPreferencesRepo.setBelnoTorRoadblockPresented(false);
    }

    @Override
    public String getEmail() {
        return rtSharedPreferencesRepo.getCachedEmail();
    }

    @Override
    public RtUserState getState() {
        return rtSharedPreferencesRepo.getUserState();
    }

    @Override
    public void setToken(String newToken) {
        // Stored as the operator id, which is the value getDeviceId returns and the value setState
        // clears for failure states.
        rtSharedPreferencesRepo.setOperatorId(newToken);
    }

    @Override
    public void submitEmail(String email) {
        // Stored before setState so a later refreshState finds it. A null email stored here makes
        // refreshState choose NEEDS_EMAIL.
        rtSharedPreferencesRepo.setCachedEmail(email);
        setState(RtUserState.NEEDS_TC);
    }

    @Override
    public void markPendingSetup() {
        rtSharedPreferencesRepo.setActivationCodeUser(true);
    }

    @Override
    public void markDeviceReady() {
        rtSharedPreferencesRepo.setBelnoTorRoadblockPresented(true);
    }

    @Override
    public void authorize() {
        // Marks the tutorial complete first, so a later checkTutorialStatus or AUTHENTICATED
        // change does not move the user back to NEEDS_TUTORIAL.
        rtSharedPreferencesRepo.setCachedCompletedTutorial(true);
        setState(RtUserState.AUTHORIZED);
    }

    @Override
    public void onCmtAuthStateChanged(AuthStateChange cmtAuthStateChange) {
        // A null change throws here, before any storage is read.
        Intrinsics.checkNotNullParameter(cmtAuthStateChange, "cmtAuthState");

        RtUserState nextState = null;
        // Only AUTHENTICATED leads to a new state. Any other change leaves nextState null, and the
        // method does nothing.
        if (cmtAuthStateChange == AuthStateChange.AUTHENTICATED) {
            RtUserState userState = rtSharedPreferencesRepo.getUserState();
            // AUTHORIZED and NEEDS_TUTORIAL both return early, so a state already reached is not
            // stored or emitted again.
            if (userState == RtUserState.AUTHORIZED) {
                return;
            }

            RtUserState state = getState();
            if (state == RtUserState.NEEDS_TUTORIAL) {
                return;
            }

            boolean completedTutorial = rtSharedPreferencesRepo.getCachedCompletedTutorial();

            // Example: from NEEDS_TC, AUTHENTICATED with the tutorial flag false gives
            // NEEDS_TUTORIAL, and with the flag true gives AUTHORIZED.
            if (!completedTutorial) {
                nextState = RtUserState.NEEDS_TUTORIAL;
            } else {
                nextState = RtUserState.AUTHORIZED;
            }
        }
        if (nextState != null) {
            setState(nextState);
        }
    }

    @Override
    public SharedFlow<RtUserState> getStateFlow() {
        return stateFlow;
    }
}
