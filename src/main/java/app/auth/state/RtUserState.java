/*
 * Enumerates the user states that the state store persists, emits and derives from email, tutorial
 * and authentication events.
 */
package app.auth.state;

public enum RtUserState {
    NO_RT,
    CMT_FAIL,
    UNAUTHORIZED,

    NEEDS_EMAIL,
    NEEDS_INSURED_SELECTION,
    NEEDS_TC,
    NEEDS_TUTORIAL,
    AUTHORIZED,

    JUST_TERMINATED,
    TERMINATED,

    ACCOUNT_LOCKED,

    NEEDS_INCOMPATIBLE_DEVICE,
    INCOMPATIBLE_DEVICE;
}
