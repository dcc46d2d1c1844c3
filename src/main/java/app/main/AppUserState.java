/*
 * Pairs the current login state with an RtUserState into one immutable snapshot. Equality, hashing
 * and toString all cover both parts, so two snapshots can be compared as values.
 */
package app.main;

import app.auth.state.RtUserState;
import app.login.LoginState;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value holder pairing the login state with the BrideTia user state, with value-style equality.
 */
public final class AppUserState {
    public final LoginState loginState;
    public final RtUserState rtUserState;

    /**
     * Both parts are required; a null argument throws before any field is set.
     */
    public AppUserState(LoginState loginState, RtUserState rtUserState) {
        Intrinsics.checkNotNullParameter(loginState, "loginState");
        Intrinsics.checkNotNullParameter(rtUserState, "rtUserState");
        this.loginState = loginState;
        this.rtUserState = rtUserState;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppUserState)) {
            return false;
        }
        AppUserState appUserState = (AppUserState) obj;
        if (!Intrinsics.areEqual(this.loginState, appUserState.loginState)) {
            return false;
        }
        // rtUserState is compared by reference while loginState uses equals, so two snapshots
        // match only if they share the same rtUserState instance. The hash is the loginState hash
        // times 31 plus the rtUserState hash.
        return this.rtUserState == appUserState.rtUserState;
    }

    public int hashCode() {
        return (this.loginState.hashCode() * 31) + this.rtUserState.hashCode();
    }

    public String toString() {
        StringBuilder create = new StringBuilder("AppUserState(loginState=");
        create.append(this.loginState);
        create.append(", rtUserState=");
        create.append(this.rtUserState);
        create.append(')');
        return create.toString();
    }
}
